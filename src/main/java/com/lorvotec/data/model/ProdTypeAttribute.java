/*
 * Plain mutable holder pairing an attribute's id and the id of its product type with a single
 * ProdTypeAttrValue, exposed through matching getters and setters.
 */
package com.lorvotec.data.model;

public class ProdTypeAttribute {
    
    int id;
    int prodtype_id;
    ProdTypeAttrValue value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProdtype_id() {
        return prodtype_id;
    }

    public void setProdtype_id(int prodtype_id) {
        this.prodtype_id = prodtype_id;
    }

    public ProdTypeAttrValue getValue() {
        return value;
    }

    public void setValue(ProdTypeAttrValue value) {
        this.value = value;
    }


}
