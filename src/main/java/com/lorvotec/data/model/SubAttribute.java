/*
 * Gson model listing the values offered under one parent value of an attribute.
 */
package com.lorvotec.data.model;

import java.util.List;

public class SubAttribute {
    String parent;
    List<String> values;

    public String getParent() {
        return parent;
    }

    public List<String> getValues() {
        return values;
    }
}
