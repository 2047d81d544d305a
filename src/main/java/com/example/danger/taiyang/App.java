/*
 * Application subclass that initialises the shared preferences helper once, when the process
 * starts.
 */
package com.example.danger.taiyang;

import android.app.Application;

import com.example.danger.taiyang.utils.shares.PreferencesHelper;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferencesHelper.init(this);
    }
}
