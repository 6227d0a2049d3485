/*
 * Carries the details step's entries as a mutable holder with plain accessors; the upload reads
 * every field, needs state and city set, and skips the price when it is null.
 */
package com.lorvotec.activities.add_product.set_details.model;

import com.lorvotec.data.model.City;
import com.lorvotec.data.model.State;

public class ProductDetails {
    private String productName;
    /**
     * Kept as text and sent as it was entered, not parsed as a number.
     */
    private String productPrice;
    private State state;
    private City city;
    private String productDescription;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }
}
