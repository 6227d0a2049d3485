/*
 * Gson model of one favorites entry, which wraps the favorited product.
 */
package com.lorvotec.data.model;

public class Favorite {
    Product product;

    public Product getProduct() {
        return product;
    }
}
