/*
 * Gson model of a product type from subcategories/{id}/prodtypes: id and name.
 */
package com.lorvotec.data.model;

public class ProductType {
    int id;
    String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
