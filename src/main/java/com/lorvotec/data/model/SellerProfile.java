/*
 * Gson model of the sellers/{id} answer: the seller as a Customer and its products.
 */
package com.lorvotec.data.model;

import java.util.List;

public class SellerProfile {
    Customer seller;
    List<Product> products;

    public Customer getSeller() {
        return seller;
    }

    public List<Product> getProducts() {
        return products;
    }
}
