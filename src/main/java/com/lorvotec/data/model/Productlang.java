/*
 * Gson model of a product's name and description, together with the full list of its attributes as
 * ProdTypeAttribute entries.
 */
package com.lorvotec.data.model;

import java.util.List;

public class Productlang {
    String name;
    String description;
    List<ProdTypeAttribute> allAttributes;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<ProdTypeAttribute> getAllAttributes() {
        return allAttributes;
    }
}
