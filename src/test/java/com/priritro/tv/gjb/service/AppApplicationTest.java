/*
 * Checks what AppApplication.onCreate starts, read from UMConfigure and IConnectManager log lines.
 * The default channel only pre-initialises, while a packaged channel also initialises both once
 * consent is stored. onCreate is called again by hand, so its logs follow those of the run
 * Robolectric made at start-up.
 */
package com.priritro.tv.gjb.service;

import android.os.Bundle;

import com.priritro.appstore.manager.common.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    private final AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** Puts a UMENG_CHANNEL meta-data into the installed package, as a channel build would carry. */
    public static void packageChannel(String channel) {
        Bundle metaData = new Bundle();
        metaData.putString("UMENG_CHANNEL", channel);
        // The meta-data is written into Robolectric's installed package info, where
        // PackageManager's getApplicationInfo reads it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.priritro.tv.gjb").applicationInfo.metaData = metaData;
    }

    @Test
    public void defaultChannelOnlyPreInitsEvenOnceAgreed() {
        // Robolectric has already run onCreate once, before any agreement.
        SharedPreferencesUtil.put(app, "privacy_agreement", true);
        app.onCreate();

        // Two identical pairs: one from the start-up onCreate and one from the call above.
        // Agreement adds no init for the default channel.
        assertEquals(Arrays.asList("setLogEnabled true", "preInit YOUR_UMENG_APPKEY YunOS",
                "setLogEnabled true", "preInit YOUR_UMENG_APPKEY YunOS"), logs("UMConfigure"));
        assertTrue(logs("IConnectManager").isEmpty());
    }

    @Test
    public void packagedLtChannelStartsConnectManagerAndInitOnceAgreed() {
        packageChannel("LT");
        app.onCreate();
        assertTrue(logs("IConnectManager").isEmpty());

        SharedPreferencesUtil.put(app, "privacy_agreement", true);
        // Clearing drops the earlier runs' logs, so only the agreed run is compared.
        ShadowLog.clear();
        app.onCreate();

        assertEquals(Arrays.asList("init com.priritro.tv.gjb"), logs("IConnectManager"));
        // Mode 1 appears here because the default configuration is not a large screen.
        assertEquals(Arrays.asList("setLogEnabled true", "preInit YOUR_UMENG_APPKEY LT", "init YOUR_UMENG_APPKEY LT 1 null"),
                logs("UMConfigure"));
    }
}
