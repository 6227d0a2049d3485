package com.lorvotec.views.product_attributes_view;

/**
 * An attribute value chosen for a product: the attribute id, its value and the value of its
 * sub-attribute, if any.
 */
public class Attr {
    int id;
    String value;
    String child_value;

    public void setId(int id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setChild_value(String child_value) {
        this.child_value = child_value;
    }
}
