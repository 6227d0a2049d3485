/*
 * Gson model of a subcategory from categories/{id}/subcategories: id and name.
 */
package com.lorvotec.data.model;

public class SubCategory {
    int id;
    String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
