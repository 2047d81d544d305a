/*
 * Static wrapper over one private SharedPreferences file holding string values.
 */
package com.example.danger.taiyang.utils.shares;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的登录信息等（token、uid、useename、ls、city、city_id），App 启动时 init
 */
public class PreferencesHelper {

    private static final String NAME = "taiyang";
    private static SharedPreferences sp;

    public static void init(Context context) {
        // Uses the application context so no Activity is retained. Every other method fails until
        // this has run.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getStringData(String key) {
        // A missing key reads as an empty string.
        return sp.getString(key, "");
    }

    public static void setInfo(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static void clearData() {
        sp.edit().clear().apply();
    }
}
