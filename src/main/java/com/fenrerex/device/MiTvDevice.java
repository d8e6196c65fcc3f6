/*
 * Overrides every AndroidDevice lookup for MiTV hardware. Most values are drawn from
 * mitv.system.MiTvSystem, and a few from DeviceUtil, such as the region system property and the
 * ROM version. The inherited context is still used for the name, preference and anonymous-id
 * lookups.
 */
package com.fenrerex.device;

import android.content.Context;

public class MiTvDevice extends AndroidDevice {
    MiTvDevice(Context context) {
        super(context);
    }

    @Override
    public String getDeviceId() {
        return mitv.system.MiTvSystem.getDeviceId();
    }

    @Override
    public String getDeviceName() {
        return mitv.system.MiTvSystem.getDeviceName(context);
    }


    @Override
    public String getLocale() {
        return DeviceUtil.getSystemProperty("ro.mitv.region");
    }

    @Override
    public String getPlatform() {
        // -1 means no platform id is stored in the preferences
        int id = DeviceUtil.getPrefInt(context, "mi_platform_id", -1);
        // A stored preference wins, and only a missing one falls back to MiTvSystem; for example,
        // a stored 601 returns "601".
        if (id == -1) {
            id = mitv.system.MiTvSystem.getPlatformId();
        }
        // Concatenating with the empty string turns the int into its decimal text.
        return "" + id;
    }

    @Override
    public String getAnonymousDeviceId() {
        return mitv.system.MiTvSystem.getAnonymousDeviceId(context, context.getPackageName());
    }

    @Override
    public String getRomVersion() {
        return DeviceUtil.getRomVersion();
    }

    @Override
    public String getDeviceMac() {
        return mitv.system.MiTvSystem.getDeviceMac();
    }

    @Override
    public int getType() {
        // Returns the type MiTvSystem reports, not the DeviceProvider.TYPE_MITV constant.
        return mitv.system.MiTvSystem.getDeviceType();
    }
}
