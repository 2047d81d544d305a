/*
 * Returns the package name of the app that owns the given Context.
 */
package com.example.danger.taiyang.utils;

import android.content.Context;

public class CommonUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
