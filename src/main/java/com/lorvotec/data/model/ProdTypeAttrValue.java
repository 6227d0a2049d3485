/*
 * Gson model of one product-type attribute: its name, type and required flag, and a single value
 * or a list of values. It may hold a child attribute of the same kind and sub-attributes that
 * group values under a parent value.
 */
package com.lorvotec.data.model;

import java.util.List;

public class ProdTypeAttrValue {
    String name;
    String value;
    List<String> values;
    String type;
    boolean required;
    ProdTypeAttrValue child;
    List<SubAttribute> subAttributes;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public List<String> getValues() {
        return values;
    }

    public String getType() {
        return type;
    }

    public boolean isRequired() {
        return required;
    }

    public ProdTypeAttrValue getChild() {
        return child;
    }

    public List<SubAttribute> getSubAttributes() {
        return subAttributes;
    }
}
