/*
 * Lets grid tiles ask the host to remove an image or pick more.
 */
package com.lorvotec.activities.add_product.add_image;

public interface ImagesAdapterCallback {
    void removeImage(String photoUrl, int pos);
    void addMoreImages();
}
