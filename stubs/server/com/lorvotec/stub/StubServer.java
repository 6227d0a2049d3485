/*
 * Stand-in for the app's server, which is not here: an HTTP server on 127.0.0.1 that serves every
 * route of LorvotecApi.Routes from an in-memory store seeded from stubs/seed.json. Every answer is
 * computed from that store: register makes a customer and a token, the signed-in user's routes
 * need that token (api_token), favourites toggle per user, the product list filters by the filter
 * screen's parameters, search matches product names, and a posted product is stored and listed.
 */
package com.lorvotec.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.ResponseBody;

public class StubServer {
    public static final Path SEED = Paths.get("stubs", "seed.json");

    private final HttpServer server;
    private JsonObject store;
    /** Uploaded files by the path the store gives them. */
    public final Map<String, byte[]> uploads = new HashMap<>();

    private StubServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    /** Starts a server on the given port of 127.0.0.1; port 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** Puts the store back to the seed. */
    public synchronized void reset() throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(SEED), StandardCharsets.UTF_8)) {
            store = JsonParser.parseReader(reader).getAsJsonObject();
        }
        uploads.clear();
    }

    public void stop() {
        server.stop(0);
    }

    /** The customer stored under this email, with password, token, favourites and last views. */
    public synchronized JsonObject customerByEmail(String email) {
        return find("customers", "email", email);
    }

    private static class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonElement answer;
        try {
            String[] path = exchange.getRequestURI().getPath().substring("/api/".length()).split("/");
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            answer = route(exchange.getRequestMethod() + " " + path[0], path, query, exchange);
        } catch (RuntimeException e) {
            code = e instanceof HttpError ? ((HttpError) e).code : 400;
            JsonObject error = new JsonObject();
            error.addProperty("message", e.getMessage());
            answer = error;
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(bytes);
        }
    }

    private JsonElement route(String route, String[] path, Map<String, String> query, HttpExchange exchange) throws IOException {
        String token = query.remove("api_token");
        String sub = path.length > 2 ? path[2] : "";
        switch (route) {
            case "GET categories":
                return path.length == 1 ? homeCategories(token) : categoryRoute(path, sub, query, token);
            case "GET subcategories":
                return listWhere("prodtypes", "sub_cat_id", id(path), "id", "name");
            case "GET prodtypes":
                return typeAttributes(id(path));
            case "GET states":
                return path.length == 1 ? listWhere("states", null, 0, "id", "name")
                        : listWhere("cities", "state_id", id(path), "id", "name");
            case "GET search":
                return productsWhere(p -> contains(str(p, "name"), query.get("q")), token);
            case "GET products":
                return productJson(product(id(path)), token);
            case "POST products":
                return path.length == 1 ? addProduct(user(token), readMultipart(exchange))
                        : productAction(sub, product(id(path)), user(token));
            case "GET favorites":
                return favorites(user(token));
            case "GET sellers":
                return sellerProfile(id(path), token);
            case "GET last-views":
                return productsById(user(token).getAsJsonArray("last_views"), token);
            case "GET my-products":
                int customerId = user(token).get("id").getAsInt();
                return productsWhere(p -> p.get("customer_id").getAsInt() == customerId, token);
            case "POST register":
                return register(parseForm(new String(readAll(exchange), StandardCharsets.UTF_8)));
            case "GET profile":
                return publicCustomer(user(token));
            case "POST profile":
                return updateProfile(user(token), readMultipart(exchange));
            default:
                throw new HttpError(404, "No route " + route);
        }
    }

    private JsonElement categoryRoute(String[] path, String sub, Map<String, String> query, String token) {
        int categoryId = id(path);
        if (sub.equals("subcategories")) {
            return listWhere("subCategories", "category_id", categoryId, "id", "name");
        }
        if (sub.equals("products")) {
            return productsWhere(p -> p.get("category_id").getAsInt() == categoryId && matchesFilter(p, query), token);
        }
        throw new HttpError(404, "No route " + sub);
    }

    // ---- reading

    private JsonArray homeCategories(String token) {
        JsonArray categories = new JsonArray();
        for (JsonElement element : store.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            int categoryId = category.get("id").getAsInt();
            category.add("products", productsWhere(p -> p.get("category_id").getAsInt() == categoryId, token));
            categories.add(category);
        }
        return categories;
    }

    private JsonArray typeAttributes(int typeId) {
        JsonArray attributes = new JsonArray();
        for (JsonElement element : find("prodtypes", "id", typeId).getAsJsonArray("attributes")) {
            JsonObject attribute = element.getAsJsonObject().deepCopy();
            attribute.addProperty("prodtype_id", typeId);
            attributes.add(attribute);
        }
        return attributes;
    }

    /** True when the product has every filter parameter: ids, or an attribute name and value. */
    private boolean matchesFilter(JsonObject product, Map<String, String> filter) {
        for (Map.Entry<String, String> entry : filter.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            switch (key) {
                case "category_id":
                    break;
                case "sub_cat_id":
                case "prodtype_id":
                case "city_id":
                    if (!value.equals(str(product, key))) return false;
                    break;
                case "state_id":
                    if (!value.equals(str(find("cities", "id", product.get("city_id").getAsInt()), "state_id"))) return false;
                    break;
                default:
                    if (!hasAttribute(product, key, value)) return false;
            }
        }
        return true;
    }

    private boolean hasAttribute(JsonObject product, String name, String value) {
        for (JsonObject row : attributeRows(product)) {
            JsonObject shown = row.getAsJsonObject("value");
            if (name.equals(str(shown, "name")) && value.equals(str(shown, "value"))) {
                return true;
            }
        }
        return false;
    }

    /** The product's attribute values as the app shows them: one row per value and sub-value. */
    private List<JsonObject> attributeRows(JsonObject product) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject type = product.has("prodtype_id") ? find("prodtypes", "id", product.get("prodtype_id").getAsInt()) : null;
        for (JsonElement element : product.getAsJsonArray("attrs")) {
            JsonObject attr = element.getAsJsonObject();
            JsonObject definition = type == null ? null : findIn(type.getAsJsonArray("attributes"), "id", attr.get("id").getAsInt());
            if (definition == null) continue;
            JsonObject value = definition.getAsJsonObject("value");
            rows.add(attributeRow(attr, str(value, "name"), str(attr, "value")));
            if (attr.has("child_value") && value.has("child")) {
                rows.add(attributeRow(attr, str(value.getAsJsonObject("child"), "name"), str(attr, "child_value")));
            }
        }
        return rows;
    }

    private JsonObject attributeRow(JsonObject attr, String name, String value) {
        JsonObject shown = new JsonObject();
        shown.addProperty("name", name);
        shown.addProperty("value", value);
        JsonObject row = new JsonObject();
        row.add("id", attr.get("id"));
        row.add("value", shown);
        return row;
    }

    private JsonObject productJson(JsonObject product, String token) {
        JsonObject json = new JsonObject();
        for (String key : new String[]{"id", "category_id", "sub_cat_id", "prodtype_id", "customer_id", "city_id", "price", "created_at"}) {
            if (product.has(key)) json.add(key, product.get(key));
        }
        json.addProperty("updated_at", str(product, "created_at"));
        json.addProperty("publish", 1);
        JsonObject viewer = token == null ? null : find("customers", "api_token", token);
        json.addProperty("isfavorit", viewer != null && viewer.getAsJsonArray("favorites").contains(product.get("id")) ? 1 : 0);
        json.add("customer", publicCustomer(find("customers", "id", product.get("customer_id").getAsInt())));
        if (product.has("prodtype_id")) {
            json.add("prodtype", pick(find("prodtypes", "id", product.get("prodtype_id").getAsInt()), "id", "name"));
        }
        json.add("city", pick(find("cities", "id", product.get("city_id").getAsInt()), "id", "name", "state_id"));
        JsonObject lang = new JsonObject();
        lang.add("name", product.get("name"));
        lang.add("description", product.get("description"));
        JsonArray allAttributes = new JsonArray();
        attributeRows(product).forEach(allAttributes::add);
        lang.add("allAttributes", allAttributes);
        JsonArray langs = new JsonArray();
        langs.add(lang);
        json.add("productlangs", langs);
        JsonArray images = new JsonArray();
        for (JsonElement path : product.getAsJsonArray("images")) {
            JsonObject image = new JsonObject();
            image.add("image", path);
            image.add("image200", path);
            image.add("image700", path);
            images.add(image);
        }
        json.add("images", images);
        return json;
    }

    private interface ProductTest {
        boolean test(JsonObject product);
    }

    /** The matching products, newest first. */
    private JsonArray productsWhere(ProductTest test, String token) {
        JsonArray products = new JsonArray();
        JsonArray all = store.getAsJsonArray("products");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject product = all.get(i).getAsJsonObject();
            if (test.test(product)) products.add(productJson(product, token));
        }
        return products;
    }

    private JsonArray productsById(JsonArray ids, String token) {
        JsonArray products = new JsonArray();
        for (JsonElement id : ids) products.add(productJson(product(id.getAsInt()), token));
        return products;
    }

    private JsonArray favorites(JsonObject user) {
        JsonArray favorites = new JsonArray();
        for (JsonElement product : productsById(user.getAsJsonArray("favorites"), str(user, "api_token"))) {
            JsonObject favorite = new JsonObject();
            favorite.add("product", product);
            favorites.add(favorite);
        }
        return favorites;
    }

    private JsonObject sellerProfile(int sellerId, String token) {
        JsonObject seller = find("customers", "id", sellerId);
        if (seller == null) throw new HttpError(404, "No seller " + sellerId);
        JsonObject profile = new JsonObject();
        profile.add("seller", publicCustomer(seller));
        profile.add("products", productsWhere(p -> p.get("customer_id").getAsInt() == sellerId, token));
        return profile;
    }

    // ---- changing

    private JsonObject productAction(String action, JsonObject product, JsonObject user) {
        JsonElement id = product.get("id");
        JsonObject answer = new JsonObject();
        if (action.equals("favorite")) {
            JsonArray favorites = user.getAsJsonArray("favorites");
            boolean added = !favorites.remove(id);
            if (added) favorites.add(id);
            answer.addProperty("isfavorit", added ? 1 : 0);
        } else if (action.equals("view")) {
            JsonArray views = user.getAsJsonArray("last_views");
            views.remove(id);
            JsonArray reordered = new JsonArray();
            reordered.add(id);
            reordered.addAll(views);
            user.add("last_views", reordered);
        } else {
            throw new HttpError(404, "No route " + action);
        }
        return answer;
    }

    private JsonObject register(Map<String, String> form) {
        for (String field : new String[]{"name", "email", "password", "phone"}) {
            if (form.getOrDefault(field, "").isEmpty()) throw new HttpError(422, field + " is required");
        }
        if (!form.get("password").equals(form.get("password_confirmation"))) {
            throw new HttpError(422, "password confirmation does not match");
        }
        if (customerByEmail(form.get("email")) != null) throw new HttpError(422, "email is taken");
        JsonObject customer = new JsonObject();
        customer.addProperty("id", nextId("customers"));
        for (String field : new String[]{"name", "email", "password", "phone"}) customer.addProperty(field, form.get(field));
        customer.addProperty("api_token", UUID.randomUUID().toString());
        customer.add("favorites", new JsonArray());
        customer.add("last_views", new JsonArray());
        store.getAsJsonArray("customers").add(customer);
        JsonObject auth = new JsonObject();
        auth.add("api_token", customer.get("api_token"));
        auth.add("customer", publicCustomer(customer));
        return auth;
    }

    private JsonObject updateProfile(JsonObject user, Form form) {
        String email = form.fields.get("email");
        JsonObject owner = email == null ? null : customerByEmail(email);
        if (email == null || !email.contains("@") || (owner != null && owner != user)) {
            throw new HttpError(422, "email is not valid or is taken");
        }
        String password = form.fields.get("password");
        if (password != null && !password.equals(form.fields.get("password_confirmation"))) {
            throw new HttpError(422, "password confirmation does not match");
        }
        user.addProperty("email", email);
        if (password != null) user.addProperty("password", password);
        Upload image = form.files.isEmpty() ? null : form.files.get(0);
        if (image != null) {
            user.addProperty("image", save("customers", user.get("id").getAsInt(), image));
        }
        return publicCustomer(user);
    }

    private JsonObject addProduct(JsonObject user, Form form) {
        for (String field : new String[]{"category_id", "sub_cat_id", "name", "state_id", "city_id"}) {
            if (form.fields.getOrDefault(field, "").isEmpty()) throw new HttpError(422, field + " is required");
        }
        if (form.files.isEmpty()) throw new HttpError(422, "images are required");
        int id = nextId("products");
        JsonObject product = new JsonObject();
        product.addProperty("id", id);
        for (String field : new String[]{"category_id", "sub_cat_id", "prodtype_id", "city_id"}) {
            if (form.fields.containsKey(field)) product.addProperty(field, Integer.parseInt(form.fields.get(field)));
        }
        product.add("customer_id", user.get("id"));
        product.addProperty("price", Long.parseLong(form.fields.getOrDefault("price", "0")));
        product.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        product.addProperty("name", form.fields.get("name"));
        product.addProperty("description", form.fields.getOrDefault("description", ""));
        product.add("attrs", form.fields.containsKey("attrs") ? JsonParser.parseString(form.fields.get("attrs")) : new JsonArray());
        JsonArray images = new JsonArray();
        for (Upload upload : form.files) images.add(save("products", id, upload));
        product.add("images", images);
        store.getAsJsonArray("products").add(product);
        return productJson(product, str(user, "api_token"));
    }

    private String save(String folder, int ownerId, Upload upload) {
        String path = "uploads/" + folder + "/" + ownerId + "-" + uploads.size() + "-" + upload.filename;
        uploads.put(path, upload.bytes);
        return path;
    }

    // ---- store helpers

    private JsonObject user(String token) {
        JsonObject user = token == null ? null : find("customers", "api_token", token);
        if (user == null) throw new HttpError(401, "Sign in first");
        return user;
    }

    private JsonObject product(int id) {
        JsonObject product = find("products", "id", id);
        if (product == null) throw new HttpError(404, "No product " + id);
        return product;
    }

    private JsonObject find(String table, String key, Object value) {
        return findIn(store.getAsJsonArray(table), key, value);
    }

    private static JsonObject findIn(JsonArray rows, String key, Object value) {
        for (JsonElement row : rows) {
            if (String.valueOf(value).equals(str(row.getAsJsonObject(), key))) return row.getAsJsonObject();
        }
        return null;
    }

    private JsonArray listWhere(String table, String key, int value, String... fields) {
        JsonArray list = new JsonArray();
        for (JsonElement row : store.getAsJsonArray(table)) {
            if (key == null || row.getAsJsonObject().get(key).getAsInt() == value) list.add(pick(row.getAsJsonObject(), fields));
        }
        return list;
    }

    private int nextId(String table) {
        int max = 0;
        for (JsonElement row : store.getAsJsonArray(table)) max = Math.max(max, row.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    private static JsonObject publicCustomer(JsonObject customer) {
        return pick(customer, "id", "name", "email", "phone", "image");
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject picked = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) picked.add(key, from.get(key));
        }
        return picked;
    }

    private static String str(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? null : object.get(key).getAsString();
    }

    private static boolean contains(String text, String part) {
        return text != null && part != null && text.toLowerCase().contains(part.toLowerCase());
    }

    private static int id(String[] path) {
        try {
            return Integer.parseInt(path[1]);
        } catch (RuntimeException e) {
            throw new HttpError(404, "No such id");
        }
    }

    // ---- request bodies

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }

    private static Map<String, String> parseForm(String encoded) {
        Map<String, String> form = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return form;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    private static class Form {
        final Map<String, String> fields = new HashMap<>();
        final List<Upload> files = new ArrayList<>();
    }

    private static final Pattern DISPOSITION = Pattern.compile("(name|filename)=\"([^\"]*)\"");

    private static Form readMultipart(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Form form = new Form();
        try (MultipartReader reader = new MultipartReader(ResponseBody.create(readAll(exchange), MediaType.parse(contentType)))) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                Map<String, String> disposition = new HashMap<>();
                Matcher matcher = DISPOSITION.matcher(part.headers().get("Content-Disposition"));
                while (matcher.find()) disposition.put(matcher.group(1), matcher.group(2));
                byte[] bytes = part.body().readByteArray();
                if (disposition.containsKey("filename")) {
                    form.files.add(new Upload(disposition.get("filename"), bytes));
                } else {
                    form.fields.put(disposition.get("name"), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
        return form;
    }
}
