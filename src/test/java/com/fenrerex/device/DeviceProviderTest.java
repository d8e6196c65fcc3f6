/*
 * Robolectric tests of how DeviceProvider chooses and keeps a device. The region system property
 * selects MiTvDevice, and its absence selects AndroidDevice. The first device built is returned
 * for every later request. Because that kept device and MiTvSystem.platformId are static, each
 * test resets them before and after it runs.
 */
package com.fenrerex.device;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;

import mitv.system.MiTvSystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceProviderTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Running this both before and after a test keeps state from leaking in either direction. The
     * field is reached through reflection with setAccessible, so its name must stay "device".
     */
    @Before
    @After
    public void forgetDevice() throws Exception {
        // DeviceProvider keeps its first device for the whole process.
        Field device = DeviceProvider.class.getDeclaredField("device");
        device.setAccessible(true);
        device.set(null, null);
        MiTvSystem.platformId = -1;
    }

    @Test
    public void commonDeviceIdIsHashOfWifiMac() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("aa:bb:cc:dd:ee:ff");
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "abc123");

        DeviceInfo device = DeviceProvider.getDefaultDevice(context);

        assertTrue(device instanceof AndroidDevice);
        // These fixed hex strings follow from the MAC and ANDROID_ID set above; changing either
        // input, or the hashing, changes them.
        assertEquals("6424e2dce251d76b3113dfa5a4b7d2d2", device.getDeviceId());
        assertEquals("5b3eb09271ca8a45a574536ea26f31da", device.getAnonymousDeviceId());
        assertEquals(Build.VERSION.RELEASE + "." + Build.VERSION.INCREMENTAL, device.getRomVersion());
        // The first device is kept whatever type is asked for later.
        assertSame(device, DeviceProvider.getDevice(context, DeviceProvider.TYPE_MITV));
    }

    @Test
    public void miTvPlatformPrefersStoredId() {
        ShadowSystemProperties.override("ro.mitv.region", "CN");
        MiTvSystem.platformId = 7;

        DeviceInfo device = DeviceProvider.getDefaultDevice(context);

        assertTrue(device instanceof MiTvDevice);
        assertEquals("CN", device.getLocale());
        assertEquals(Build.VERSION.INCREMENTAL, device.getRomVersion());
        // With no stored preference, the platform comes from MiTvSystem.platformId, here 7. Once
        // mi_platform_id is stored it wins, and because it is read on each call, the same device
        // object then reports 12.
        assertEquals("7", device.getPlatform());
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("mi_platform_id", 12).commit();
        assertEquals("12", device.getPlatform());
    }
}
