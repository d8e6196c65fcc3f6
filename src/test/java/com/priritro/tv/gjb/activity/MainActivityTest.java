/*
 * Tests the launcher MainActivity's routing. Before consent it opens PrivacyAgreementActivity with
 * default extras plus the app key; after consent it opens the store's MainActivity with the
 * caller's extras and no key. launch checks what every start must do on either route.
 */
package com.priritro.tv.gjb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.priritro.appstore.activity.PrivacyAgreementActivity;
import com.priritro.appstore.manager.common.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Every launch must finish the launcher, set FLAG_KEEP_SCREEN_ON on its window and store
     * apk_type_all. The next started intent is then returned for the route checks.
     */
    private Intent launch(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals("v1_ott_gjb", SharedPreferencesUtil.get(activity, "apk_type_all", ""));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLaunchOpensAgreementWithExtrasAndKey() {
        Intent next = launch(new Intent().putExtra("entityId", "e1"));

        assertEquals(PrivacyAgreementActivity.class.getName(), next.getComponent().getClassName());
        Bundle extras = next.getExtras();
        assertEquals("YunOS", extras.getString("channelType"));
        assertEquals("v1_ott_gjb", extras.getString("apkType"));
        // The default true would be returned if the key were missing, so this proves isFree is
        // present and false.
        assertFalse(extras.getBoolean("isFree", true));
        assertEquals("com.priritro.tv.gjb", extras.getString("packageName"));
        assertEquals("homeAct", extras.getString("fromType"));
        assertEquals("e1", extras.getString("entityId"));
        // videoId and gradeId are present even though the caller gave neither.
        assertTrue(extras.containsKey("videoId"));
        assertTrue(extras.containsKey("gradeId"));
        assertEquals("YOUR_UMENG_APPKEY", extras.getString("umeng_appkey_name"));
    }

    @Test
    public void agreedLaunchOpensStoreWithCallerExtrasAndNoKey() {
        // Storing consent before launch is what switches the route to the store.
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "privacy_agreement", true);
        Intent next = launch(new Intent().putExtra("fromType", "detail").putExtra("entityId", "e1")
                .putExtra("videoId", "v1").putExtra("gradeId", "g1"));

        assertEquals(com.priritro.appstore.activity.MainActivity.class.getName(), next.getComponent().getClassName());
        Bundle extras = next.getExtras();
        assertEquals("YunOS", extras.getString("channelType"));
        // The caller's fromType replaces the homeAct default seen on first launch.
        assertEquals("detail", extras.getString("fromType"));
        assertEquals("e1", extras.getString("entityId"));
        assertEquals("v1", extras.getString("videoId"));
        assertEquals("g1", extras.getString("gradeId"));
        // isFree is still added even though the caller did not pass it.
        assertTrue(extras.containsKey("isFree"));
        assertFalse(extras.containsKey("umeng_appkey_name"));
    }
}
