/*
 * Gson model of a customer, as the profile route returns it and as the seller in SellerProfile.
 */
package com.lorvotec.data.model;

public class Customer {
    String name;
    String email;
    String phone;
    String image;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getImage() {
        return image;
    }
}
