/*
 * Static helpers that read device identity: hidden system properties through reflection, the
 * build's incremental version, the Wi-Fi MAC, an MD5 hash of ANDROID_ID plus a package name, and
 * ints from the default preferences. Nothing is cached or shared, so each call reads afresh. Every
 * string lookup that fails gives an empty string instead of throwing.
 */
package com.fenrerex.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceUtil {

    /**
     * Only static members; the private constructor keeps the class from being instantiated.
     */
    private DeviceUtil() {
    }

    /**
     * A Xiaomi TV sets the region property that MiTvDevice reads as its locale.
     */
    public static boolean isMiTv() {
        return !TextUtils.isEmpty(getSystemProperty("ro.mitv.region"));
    }

    /**
     * Reads android.os.SystemProperties, which is hidden from apps; "" when the key is unset or
     * the class cannot be reached.
     */
    public static String getSystemProperty(String key) {
        try {
            // The class is looked up by name at runtime because it is not in the public SDK, and
            // invoke gets a null receiver because get(String) is static. Any reflective failure,
            // such as a missing class or method, lands in the catch below.
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getRomVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static int getPrefInt(Context context, String key, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
    }

    public static String getPlatformId(Context context) {
        return getSystemProperty("ro.board.platform");
    }

    /**
     * MAC of the Wi-Fi interface, "" when none is reported.
     */
    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }

    /**
     * Per-app id: the hash of ANDROID_ID followed by the package name.
     */
    public static String getAnonymousId(Context context, String packageName) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is concatenated as the text "null", so a hash is still produced. For
        // example, "abc123" and "com.x" hash the bytes of "abc123com.x".
        return hash((androidId + packageName).getBytes());
    }

    /**
     * MD5 as lower-case hex.
     */
    public static String hash(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // %02x prints a Byte unsigned and zero-padded, e.g. -1 as ff and 10 as 0a, so the
                // 16-byte digest always gives 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
