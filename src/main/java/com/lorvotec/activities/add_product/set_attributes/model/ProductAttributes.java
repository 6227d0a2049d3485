/*
 * Holds what the attributes step chose, set through plain setters; the upload requires the
 * subcategory and skips the product type and attribute list when they are null.
 */
package com.lorvotec.activities.add_product.set_attributes.model;

import com.lorvotec.data.model.ProductType;
import com.lorvotec.data.model.SubCategory;
import com.lorvotec.views.product_attributes_view.Attr;

import java.util.List;

public class ProductAttributes {
    private SubCategory subCategory;
    private ProductType productType;
    /**
     * Sent as one JSON part when non-null.
     */
    private List<Attr> attrList;

    public SubCategory getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(SubCategory subCategory) {
        this.subCategory = subCategory;
    }

    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public List<Attr> getAttrList() {
        return attrList;
    }

    public void setAttrList(List<Attr> attrList) {
        this.attrList = attrList;
    }
}
