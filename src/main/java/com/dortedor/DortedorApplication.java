/*
 * Opens the preferences store in onCreate, which runs when the process starts and before any
 * activity can read or write preferences.
 */
package com.dortedor;

import android.app.Application;

import storage.SharedPreferenceUtil;

public class DortedorApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferenceUtil.init(this);
    }
}
