/*
 * Builds the Retrofit client for the server's routes once, on first use, and keeps it in a static
 * field that getRoutes hands out. Every request passes through an OkHttp interceptor. It reads the
 * stored AuthResponse from Prefs at send time and appends its api_token as a query parameter, so
 * signing in or out applies to the next call without rebuilding the client. Gson turns answers
 * into the model classes, and the two static helpers build the text and image parts that the
 * multipart routes take.
 */
package com.lorvotec.data.http;

import com.lorvotec.data.Prefs;
import com.lorvotec.data.model.AuthResponse;
import com.lorvotec.data.model.Category;
import com.lorvotec.data.model.City;
import com.lorvotec.data.model.Customer;
import com.lorvotec.data.model.Favorite;
import com.lorvotec.data.model.ProdTypeAttribute;
import com.lorvotec.data.model.Product;
import com.lorvotec.data.model.ProductType;
import com.lorvotec.data.model.SellerProfile;
import com.lorvotec.data.model.State;
import com.lorvotec.data.model.SubCategory;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class LorvotecApi {
    /**
     * The server's address; the system property lorvotec.api.url points the app at another one.
     */
    public static final String BASE_URL = System.getProperty("lorvotec.api.url", "https://www.lorvotec.com/api/");

    /**
     * ServerTestBase clears or replaces this field by name through reflection, so renaming it
     * breaks those tests.
     */
    private static Routes routes;

    public static Routes getRoutes() {
        if (routes == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(withApiToken(chain.request())))
                    .build();
            routes = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Routes.class);
        }
        return routes;
    }

    /**
     * Adds the signed-in user's api_token to the request, if a user is signed in.
     */
    private static Request withApiToken(Request request) {
        AuthResponse authResponse = Prefs.getInstance().getAuthResponse();
        // A stored answer without a token counts as signed out: the request goes out unchanged.
        if (authResponse == null || authResponse.getApiToken() == null) {
            return request;
        }
        // For a stored token X, a GET of categories goes out as categories?api_token=X.
        HttpUrl url = request.url().newBuilder().addQueryParameter("api_token", authResponse.getApiToken()).build();
        return request.newBuilder().url(url).build();
    }

    public static RequestBody getRequestBody(String value) {
        // Wraps a plain string as a text/plain body for @Part and @PartMap fields, so the Gson
        // converter does not JSON-encode it.
        return RequestBody.create(value, MediaType.parse("text/plain"));
    }

    public static MultipartBody.Part getImagePart(File file, String name) {
        // The form field takes the caller's name and the file's own name; the file's contents are
        // read when the request is written.
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
    }

    /**
     * Each method describes one call relative to BASE_URL; Retrofit builds the implementation, and
     * a returned Call does nothing until executed or enqueued.
     */
    public interface Routes {
        @GET("categories")
        Call<List<Category>> categories();

        /**
         * Sent as a form-encoded body; the AuthResponse answer is what Prefs stores to sign the
         * user in.
         */
        @FormUrlEncoded
        @POST("register")
        Call<AuthResponse> register(@Field("name") String name, @Field("email") String email, @Field("password") String password,
                                    @Field("password_confirmation") String passwordConfirmation, @Field("phone") String phone);

        @GET("profile")
        Call<Customer> profile();

        @Multipart
        @POST("profile")
        Call<ResponseBody> updateProfile(@Part("email") RequestBody email, @Part MultipartBody.Part image,
                                         @Part("password") RequestBody password, @Part("password_confirmation") RequestBody passwordConfirmation);

        @GET("states")
        Call<List<State>> states();

        /**
         * The argument fills the {id} segment: stateId 2 requests states/2/cities.
         */
        @GET("states/{id}/cities")
        Call<List<City>> cities(@Path("id") int stateId);

        @GET("categories/{id}/subcategories")
        Call<List<SubCategory>> subCategoriessList(@Path("id") int categoryId);

        @GET("subcategories/{id}/prodtypes")
        Call<List<ProductType>> productTypeList(@Path("id") int subCategoryId);

        @GET("prodtypes/{id}/attributes")
        Call<List<ProdTypeAttribute>> productTypeAttributes(@Path("id") int productTypeId);

        /**
         * Each map entry becomes a query parameter; an empty map requests just the category path.
         */
        @GET("categories/{id}/products")
        Call<List<Product>> productsList(@Path("id") int categoryId, @QueryMap Map<String, String> filter);

        @GET("search")
        Call<List<Product>> search(@Query("q") String query);

        @GET("products/{id}")
        Call<Product> productById(@Path("id") int productId);

        @POST("products/{id}/view")
        Call<ResponseBody> addToLastViews(@Path("id") int productId);

        @POST("products/{id}/favorite")
        Call<ResponseBody> favoriteProduct(@Path("id") int productId);

        @GET("favorites")
        Call<List<Favorite>> favorites();

        @GET("sellers/{id}")
        Call<SellerProfile> sellerProfile(@Path("id") int sellerId);

        @GET("last-views")
        Call<List<Product>> lastViews();

        @GET("my-products")
        Call<List<Product>> myProducts();

        @Multipart
        @POST("products")
        Call<Product> addProduct(@PartMap Map<String, RequestBody> fields, @Part List<MultipartBody.Part> images);
    }
}
