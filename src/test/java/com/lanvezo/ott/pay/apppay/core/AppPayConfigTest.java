/*
 * Tests where AppPayConfig gets its values: loaded config for codes and URLs, AccountClient and
 * AccountInfo for user data, and setUserInfo as an override. AppPayConfig keeps these in static
 * fields, and AccountClient and AccountInfo hold public statics. Each test therefore starts by
 * nulling all of them to imitate a fresh process.
 */
package com.lanvezo.ott.pay.apppay.core;

import android.app.Application;

import com.lanvezo.ott.sdk.account.AccountClient;
import com.lanvezo.ott.sdk.account.AccountInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppPayConfigTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /** Clears AppPayConfig's process-wide fields, as in a new process. */
    static void clear(String... names) throws Exception {
        // Only reference-type fields can be cleared this way: setting null on a primitive field
        // throws IllegalArgumentException, and a renamed field gives NoSuchFieldException.
        for (String name : names) {
            Field field = AppPayConfig.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Before
    public void newProcess() throws Exception {
        clear("accountId", "userToken", "userGroup", "clientCode", "channelCode", "signUrl", "callbackUrl",
                "shortServiceUrl", "payGatewayUrl", "dataReportUrl");
        AccountClient.initialised = false;
        AccountInfo.userId = null;
        AccountInfo.userToken = null;
        AccountInfo.userGroup = null;
    }

    /**
     * Shared by both phases of loadedValuesSurviveClearedFields, so the same literals must hold
     * before and after the fields are cleared.
     */
    private void assertFileValues() {
        assertEquals("CLIENT_CODE", AppPayConfig.getClientCode(context));
        assertEquals("CHANNEL_CODE", AppPayConfig.getChannelCode(context));
        assertEquals("http://localhost:8080/pay/sign", AppPayConfig.getSignUrl(context));
        assertEquals("http://localhost:8080/pay/callback", AppPayConfig.getCallbackUrl(context));
        assertEquals("http://localhost:8080/short", AppPayConfig.getShortServiceUrl(context));
        assertEquals("http://localhost:8080/pay/gateway", AppPayConfig.getPayGatewayUrl(context));
        assertEquals("http://localhost:8080/report", AppPayConfig.getDataReportUrl(context));
    }

    @Test
    public void loadedValuesSurviveClearedFields() throws Exception {
        AppPayConfig.loadConfig(context);
        assertFileValues();

        // Codes and sign and callback URLs come back from the preferences, service URLs from assets.
        clear("clientCode", "channelCode", "signUrl", "callbackUrl", "shortServiceUrl", "payGatewayUrl", "dataReportUrl");
        assertFileValues();
    }

    @Test
    public void readyOnlyWithInitialisedAccountAndUser() {
        AccountInfo.userId = "acc";
        AccountInfo.userToken = "tok";
        // A user id and token are not enough while AccountClient reports itself uninitialised.
        assertFalse(AppPayConfig.isReady(context));

        AccountClient.initialised = true;
        assertTrue(AppPayConfig.isReady(context));

        AccountInfo.userToken = null;
        // Losing the token makes it not ready again, so readiness is checked on each call rather
        // than remembered.
        assertFalse(AppPayConfig.isReady(context));
    }

    @Test
    public void setUserInfoWinsOverAccountInfo() {
        AccountInfo.userId = "acc";
        AccountInfo.userToken = "tok";
        AccountInfo.userGroup = "grp";
        // With no explicit user info, the account id falls back to AccountInfo.
        assertEquals("acc", AppPayConfig.getAccountId(context));

        AppPayConfig.setUserInfo(context, "u1", "t1", "g1");
        assertEquals("u1", AppPayConfig.getAccountId(context));
        assertEquals("t1", AppPayConfig.getUserToken(context));
        assertEquals("g1", AppPayConfig.getUserGroup(context));

        // Passing nulls clears the override, and the token falls back to AccountInfo's value.
        AppPayConfig.setUserInfo(context, null, null, null);
        assertEquals("tok", AppPayConfig.getUserToken(context));
    }
}
