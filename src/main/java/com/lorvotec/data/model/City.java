/*
 * Gson model of a city from states/{id}/cities: id and name.
 */
package com.lorvotec.data.model;

public class City {
    int id;
    String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
