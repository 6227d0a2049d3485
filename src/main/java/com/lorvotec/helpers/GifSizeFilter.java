package com.lorvotec.helpers;

import android.graphics.BitmapFactory;

import com.zhihu.matisse.filter.Filter;

import java.io.File;

/**
 * Lets the picker return a GIF only when it is at least minWidth x minHeight and at most maxSize
 * bytes; other images always pass.
 */
public class GifSizeFilter extends Filter {
    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }

    @Override
    public boolean accept(String path) {
        if (!path.toLowerCase().endsWith(".gif")) {
            return true;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth >= minWidth && options.outHeight >= minHeight && new File(path).length() <= maxSize;
    }
}
