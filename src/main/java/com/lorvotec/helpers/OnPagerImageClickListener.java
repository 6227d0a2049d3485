/*
 * Callback receiving the whole image list and the index of the clicked image.
 */
package com.lorvotec.helpers;

import com.lorvotec.data.model.Image;

import java.util.List;

public interface OnPagerImageClickListener {
    void onPagerImageClick(List<Image> images, int position);
}
