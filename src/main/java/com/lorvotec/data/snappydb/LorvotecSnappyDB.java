/*
 * Caches the category list and individual products in a SnappyDB key-value store on the device,
 * reached through one lazily created instance. The constructor opens the database; each of the
 * four read and write methods reopens it if closed, performs one put or get, then closes it again.
 * Store exceptions are printed and swallowed, leaving reads to return an empty list or null.
 */
package com.lorvotec.data.snappydb;

import android.util.Log;

import com.lorvotec.LorvotecApp;
import com.lorvotec.data.model.Category;
import com.lorvotec.data.model.Product;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LorvotecSnappyDB {

    private final static String TAG = "Lorvotec:Snappy:DB";
    private final static String DB_NAME = "com.lorvotec";
    private final static String CATEGORY_LIST = "category:list";
    private final static String PRODUCT_PREFIX = "product:";

    private static LorvotecSnappyDB ourInstance;

    private DB snappydb;

    public static LorvotecSnappyDB getInstance() {
        if (ourInstance == null) {
            ourInstance = new LorvotecSnappyDB();
        }
        return ourInstance;
    }

    private LorvotecSnappyDB() {
        open();
    }

    /**
     * Tries the database named com.lorvotec first and, if that throws, falls back to the library's
     * default database; if both fail, snappydb keeps its previous value, which is null on the
     * first open.
     */
    private void open() {
        try {
            snappydb = DBFactory.open(LorvotecApp.getInstance(), DB_NAME);
        } catch (SnappydbException e) {
            e.printStackTrace();
            try {
                snappydb = DBFactory.open(LorvotecApp.getInstance());
            } catch (SnappydbException se) {
                se.printStackTrace();
            }
        }

    }

    public void saveCategoryList(List<Category> categories) {
        try {
            if (!snappydb.isOpen()) {
                open();
            }
            // Stored as an Object array under category:list, replacing any earlier list;
            // getCategoryList reads it back with Category as element type.
            snappydb.put(CATEGORY_LIST, categories.toArray());
            snappydb.close();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    public List<Category> getCategoryList() {
        List<Category> categories = new ArrayList<>();
        try {
            if (!snappydb.isOpen()) {
                Log.d(TAG, "getCategoryList: closed");
                open();
            }

            // If this throws, nothing is added and an empty list is returned.
            Category[] ctgs = snappydb.getObjectArray(CATEGORY_LIST, Category.class);
            Log.d(TAG, "getCategoryList: "+ctgs);
            categories.addAll(Arrays.asList(ctgs));
            snappydb.close();

        } catch (SnappydbException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // any other failure still yields the list read so far
        }
        return categories;
    }

    public void saveProduct(Product product) {
        try {
            if (!snappydb.isOpen()) {
                open();
            }
            // Keys are the prefix plus the id, so a product with id 42 lands under product:42 and
            // a later save with that id overwrites it.
            snappydb.put(PRODUCT_PREFIX + product.getId(), product);
            snappydb.close();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    public Product getProductById(int prodId) {
        Product product = null;
        try {
            if (!snappydb.isOpen()) {
                open();
            }
            product = snappydb.getObject(PRODUCT_PREFIX+prodId, Product.class);
            snappydb.close();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return product;
    }

}
