/*
 * Gson-mapped authentication reply holding the token read from JSON key api_token, the signed-in
 * Customer and a social-login flag.
 */
package com.lorvotec.data.model;

import com.google.gson.annotations.SerializedName;

public class AuthResponse {
    @SerializedName("api_token")
    String apiToken;
    Customer customer;
    /**
     * Unannotated, so Gson reads it from a JSON key spelled exactly isSocial.
     */
    boolean isSocial;

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public boolean isSocial() {
        return isSocial;
    }

    public void setSocial(boolean social) {
        isSocial = social;
    }
}
