/*
 * Gson model of a category with its id, name, two logos, a color and its products; selected is the
 * only settable field, a flag the UI can toggle, and Gson also fills it if the JSON has it.
 */
package com.lorvotec.data.model;

import java.util.List;

public class Category {
    int id;
    String name;
    String logo;
    String logo2;
    String color;
    boolean selected;
    List<Product> products;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogo2() {
        return logo2;
    }

    public String getColor() {
        return color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<Product> getProducts() {
        return products;
    }
}
