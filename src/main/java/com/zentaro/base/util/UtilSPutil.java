package com.zentaro.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/*****************************************************
 * 功能：SharedPreferences 存取
 **************************************************************/

public class UtilSPutil {

    private final SharedPreferences sp;

    private UtilSPutil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("sleep", Context.MODE_PRIVATE);
    }

    /**
     * The framework keeps one SharedPreferences per name, so each wrapper reads the same store.
     */
    public static UtilSPutil getInstance(Context context) {
        return new UtilSPutil(context);
    }

    /**
     * A null value removes the key, so a later getString returns the default.
     */
    public void setString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
