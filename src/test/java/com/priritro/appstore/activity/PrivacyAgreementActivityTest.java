/*
 * Drives PrivacyAgreementActivity through its two buttons and checks what each leaves behind: the
 * consent flag, the next started activity with its extras, and UMConfigure log lines. Whether init
 * runs depends on the package's UMENG_CHANNEL meta-data, not on the channelType extra, so the
 * packaged case first calls AppApplicationTest.packageChannel.
 */
package com.priritro.appstore.activity;

import android.content.Intent;

import com.priritro.appstore.manager.common.SharedPreferencesUtil;
import com.priritro.tv.gjb.R;
import com.priritro.tv.gjb.service.AppApplicationTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementActivityTest {

    private PrivacyAgreementActivity open(String channel, int button) {
        Intent intent = new Intent().putExtra("channelType", channel).putExtra("apkType", "v1_ott_gjb")
                .putExtra("fromType", "homeAct").putExtra("umeng_appkey_name", "KEY");
        PrivacyAgreementActivity activity =
                Robolectric.buildActivity(PrivacyAgreementActivity.class, intent).setup().get();
        // Logs from setup are dropped here, so later checks see only what the click produced.
        ShadowLog.clear();
        activity.findViewById(button).performClick();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void agreeStoresFlagAndOpensStoreWithExtras() {
        // YunOS is only the extra; with no packaged channel, the default-channel path applies.
        PrivacyAgreementActivity activity = open("YunOS", R.id.agree);

        assertEquals(true, SharedPreferencesUtil.get(activity, "privacy_agreement", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("YunOS", next.getStringExtra("channelType"));
        assertEquals("v1_ott_gjb", next.getStringExtra("apkType"));
        assertEquals("homeAct", next.getStringExtra("fromType"));
        assertFalse(next.hasExtra("umeng_appkey_name"));
        // The default channel never gets the full init.
        assertTrue(ShadowLog.getLogsForTag("UMConfigure").isEmpty());
    }

    @Test
    @Config(qualifiers = "large")
    public void agreeOnPackagedChannelInitsAsBoxOnLargeScreen() {
        AppApplicationTest.packageChannel("LT");
        open("LT", R.id.agree);

        assertEquals("init KEY LT 2 null", ShadowLog.getLogsForTag("UMConfigure").get(0).msg);
    }

    @Test
    public void disagreeFinishesAndStoresNothing() {
        PrivacyAgreementActivity activity = open("YunOS", R.id.disagree);

        // The default false comes back because nothing was stored.
        assertEquals(false, SharedPreferencesUtil.get(activity, "privacy_agreement", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
