/*
 * Gson model holding three image strings for one picture; each is null when the JSON lacks it.
 */
package com.lorvotec.data.model;

public class Image {
    String image;
    String image200;
    String image700;

    public String getImage() {
        return image;
    }

    public String getImage200() {
        return image200;
    }

    public String getImage700() {
        return image700;
    }
}
