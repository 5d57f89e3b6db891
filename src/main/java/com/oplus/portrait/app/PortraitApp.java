/*
 * Hands the application context to the portrait plugin loader once, when the process starts and
 * before any activity is created.
 */
package com.oplus.portrait.app;

import android.app.Application;

import aod.portrait.PortraitPluginLoader;

public final class PortraitApp extends Application {
    private final void initSdk() {
        PortraitPluginLoader.getInstance().setHostContext(getApplicationContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initSdk();
    }
}
