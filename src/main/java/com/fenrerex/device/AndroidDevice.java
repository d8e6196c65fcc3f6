/*
 * Supplies device identity for ordinary Android devices, taking most values straight from Build,
 * the default Locale or DeviceUtil helpers with the stored Context. The device id is derived from
 * the MAC string, so it follows whatever getDeviceMac returns.
 */
package com.fenrerex.device;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class AndroidDevice implements DeviceInfo {
    /**
     * Protected so MiTvDevice can pass it to its own lookups.
     */
    protected Context context;

    AndroidDevice(Context context) {
        this.context = context;
    }

    @Override
    public String getDeviceId() {
        // getBytes uses the platform default charset, and the MAC text is hashed by
        // DeviceUtil.hash.
        return DeviceUtil.hash(getDeviceMac().getBytes());
    }

    @Override
    public String getDeviceName() {
        return Build.MODEL;
    }

    @Override
    public String getLocale() {
        return Locale.getDefault().getCountry();
    }

    @Override
    public String getPlatform() {
        return DeviceUtil.getPlatformId(context);
    }

    @Override
    public String getAnonymousDeviceId() {
        return DeviceUtil.getAnonymousId(context, context.getPackageName());
    }

    @Override
    public String getRomVersion() {
        // Joins release and incremental build strings with a dot; for example, "9" and "123" give
        // "9.123".
        return Build.VERSION.RELEASE + "." + Build.VERSION.INCREMENTAL;
    }

    @Override
    public String getDeviceMac() {
        return DeviceUtil.getMacAddress(context);
    }

    @Override
    public int getType() {
        return DeviceProvider.TYPE_ANDROID;
    }
}
