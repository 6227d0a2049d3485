/*
 * Holds one listing as Gson builds it from JSON: annotated fields take snake_case keys such as
 * prodtype_id and city_id, while unannotated ones like isfavorit, customer and images match keys
 * of their own spelling. Besides the scalar ids and flags it nests the owning Customer, its
 * ProductType, per-language Productlang entries, an Image list and a City. LorvotecSnappyDB stores
 * whole instances under keys built from getId(), so the same object serves network parsing and
 * local caching.
 */
package com.lorvotec.data.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;
import java.util.List;

public class Product {

    Integer id;
    @SerializedName("prodtype_id")
    Integer prodtypeId;
    /**
     * BigInteger holds a whole-number price of any size without long overflow, for instance
     * 10000000000000000000, which is above Long.MAX_VALUE.
     */
    BigInteger price;
    @SerializedName("estate_type")
    Object estateType;
    @SerializedName("buy_rent")
    String buyRent;
    @SerializedName("city_id")
    Integer cityId;
    @SerializedName("customer_id")
    Integer customerId;
    /**
     * Timestamps stay as the raw strings from JSON; nothing here parses them.
     */
    @SerializedName("created_at")
    String createdAt;
    @SerializedName("updated_at")
    String updatedAt;
    /**
     * Boxed Integer, like the other ids here, so a key missing from the JSON leaves null rather
     * than 0 and unboxing it would throw.
     */
    Integer publish;
    @SerializedName("is_readed")
    Integer isReaded;
    @SerializedName("country_code")
    String countryCode;
    /**
     * Primitive int unlike its neighbours, so an absent key yields 0 instead of null; getter and
     * setter keep the spelling isfavorit.
     */
    int isfavorit;
    Customer customer;
    ProductType prodtype;
    /**
     * Lists are returned as held, not copied, so changes made through the getter alter this
     * product.
     */
    List<Productlang> productlangs;
    List<Image> images;
    City city;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getProdtypeId() {
        return prodtypeId;
    }

    public void setProdtypeId(Integer prodtypeId) {
        this.prodtypeId = prodtypeId;
    }

    public BigInteger getPrice() {
        return price;
    }

    public void setPrice(BigInteger price) {
        this.price = price;
    }

    public Object getEstateType() {
        return estateType;
    }

    public void setEstateType(Object estateType) {
        this.estateType = estateType;
    }

    public String getBuyRent() {
        return buyRent;
    }

    public void setBuyRent(String buyRent) {
        this.buyRent = buyRent;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Integer getPublish() {
        return publish;
    }

    public void setPublish(Integer publish) {
        this.publish = publish;
    }

    public Integer getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(Integer isReaded) {
        this.isReaded = isReaded;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getIsfavorit() {
        return isfavorit;
    }

    public void setIsfavorit(int isfavorit) {
        this.isfavorit = isfavorit;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public ProductType getProdtype() {
        return prodtype;
    }

    public void setProdtype(ProductType prodtype) {
        this.prodtype = prodtype;
    }

    public List<Productlang> getProductlangs() {
        return productlangs;
    }

    public void setProductlangs(List<Productlang> productlangs) {
        this.productlangs = productlangs;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public City getCity() { return city; }

    public void setCity(City city) { this.city = city; }

    @Override
    public String toString() {
        // Quotes the String fields, prints boxed fields as null when unset, and relies on the
        // nested objects' own toString for customer, prodtype, the lists and city.
        return "Product{" +
                "id=" + id +
                ", prodtypeId=" + prodtypeId +
                ", price=" + price +
                ", estateType=" + estateType +
                ", buyRent='" + buyRent + '\'' +
                ", cityId=" + cityId +
                ", customerId=" + customerId +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", publish=" + publish +
                ", isReaded=" + isReaded +
                ", countryCode='" + countryCode + '\'' +
                ", isfavorit=" + isfavorit +
                ", customer=" + customer +
                ", prodtype=" + prodtype +
                ", productlangs=" + productlangs +
                ", images=" + images +
                ", city=" + city +
                '}';
    }
}
