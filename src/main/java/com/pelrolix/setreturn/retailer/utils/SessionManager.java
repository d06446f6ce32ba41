package com.pelrolix.setreturn.retailer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named SharedPreferences holding string values; a null value removes the key.
 */
public class SessionManager {

    private final SharedPreferences preferences;

    public SessionManager(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
