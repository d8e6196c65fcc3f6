/*
 * Stand-in for the TV maker's system API, which only exists on its devices: each member answers
 * from a public static field, "" or -1 until set.
 */
package mitv.system;

import android.content.Context;

public class MiTvSystem {
    public static String deviceId = "";
    public static String deviceName = "";
    public static int platformId = -1;
    public static String anonymousDeviceId = "";
    public static String deviceMac = "";
    public static int deviceType = -1;

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getDeviceName(Context context) {
        return deviceName;
    }

    public static int getPlatformId() {
        return platformId;
    }

    public static String getAnonymousDeviceId(Context context, String packageName) {
        return anonymousDeviceId;
    }

    public static String getDeviceMac() {
        return deviceMac;
    }

    public static int getDeviceType() {
        return deviceType;
    }
}
