/*
 * Keeps a static reference to the running Application, set in onCreate, so getInstance returns
 * null until then.
 */
package com.lorvotec;

import android.app.Application;

public class LorvotecApp extends Application {
    private static LorvotecApp instance;

    public static LorvotecApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
