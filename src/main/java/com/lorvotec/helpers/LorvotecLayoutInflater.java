/*
 * LayoutInflater subclass whose clones stay of the same type and whose view creation simply defers
 * to the default behaviour.
 */
package com.lorvotec.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class LorvotecLayoutInflater extends LayoutInflater {
    protected LorvotecLayoutInflater(Context context) {
        super(context);
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        // Builds a fresh inflater for the new context from that context alone.
        return new LorvotecLayoutInflater(newContext);
    }

    @Override
    protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        return super.onCreateView(name, attrs);
    }
}
