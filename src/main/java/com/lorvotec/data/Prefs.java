/*
 * Keeps the signed-in user's AuthResponse in the app's private shared preferences as one Gson JSON
 * string under a single key, behind a lazily created singleton. Each call reopens the preferences
 * through LorvotecApp, so that instance must exist first. Writes use apply, which updates the
 * in-memory copy at once and writes to disk in the background.
 */
package com.lorvotec.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvotec.LorvotecApp;
import com.lorvotec.data.model.AuthResponse;
import com.google.gson.Gson;

public class Prefs {
    private static final String PREFS_NAME = "lorvotec.prefs";
    private static final String AUTH_RESPONSE = "auth_response";

    private static Prefs ourInstance;
    private final Gson gson = new Gson();

    public static Prefs getInstance() {
        if (ourInstance == null) {
            ourInstance = new Prefs();
        }
        return ourInstance;
    }

    private SharedPreferences getPreferences() {
        return LorvotecApp.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public AuthResponse getAuthResponse() {
        String json = getPreferences().getString(AUTH_RESPONSE, null);
        // A missing key gives null, which LorvotecApi.withApiToken treats as signed out.
        return json == null ? null : gson.fromJson(json, AuthResponse.class);
    }

    public void setAuthResponse(AuthResponse authResponse) {
        getPreferences().edit().putString(AUTH_RESPONSE, gson.toJson(authResponse)).apply();
    }

    public void removeAuthResponse() {
        getPreferences().edit().remove(AUTH_RESPONSE).apply();
    }
}
