/*
 * Wraps one private preference file for boolean and string values. A read of an absent key gives
 * false or null. Writes use apply, so they reach disk in the background while later reads in the
 * same process already see the new value.
 */
package com.rallalia.struqtur.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences.
 */
public class PreferenceData {
    private final SharedPreferences preferences;

    public PreferenceData(Context context) {
        preferences = context.getSharedPreferences("struqtur", Context.MODE_PRIVATE);
    }

    public boolean getBooleanValueFromKey(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBooleanValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getStringValue(String key) {
        return preferences.getString(key, null);
    }

    public void setStringValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
