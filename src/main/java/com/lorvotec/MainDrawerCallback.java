/*
 * Lets an implementer receive a back-button action through one callback.
 */
package com.lorvotec;

public interface MainDrawerCallback {
    void onBackButton();
}
