/*
 * Gson model of a state from the states route: id and name.
 */
package com.lorvotec.data.model;

public class State {
    int id;
    String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
