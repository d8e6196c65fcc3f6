/*
 * Runs two process-wide set-ups in a fixed order: the pay config load, then the default device
 * lookup. The lookup's return value is dropped because DeviceProvider keeps the device it builds.
 */
package com.priritro.appstore.manager.common;

import android.content.Context;

import com.fenrerex.device.DeviceProvider;
import com.lanvezo.ott.pay.apppay.core.AppPayConfig;

/**
 * Readies the pay config and the device identity before the store opens.
 */
public class AppInitHelper {

    private final Context context;

    public AppInitHelper(Context context) {
        // The device is cached for the whole process, so it keeps the application, not a screen.
        this.context = context.getApplicationContext();
    }

    public void init() {
        AppPayConfig.loadConfig(context);
        DeviceProvider.getDefaultDevice(context);
    }
}
