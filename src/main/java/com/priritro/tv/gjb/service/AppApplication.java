/*
 * Sets up Umeng statistics when the process starts. It picks the channel the same way MainActivity
 * does and pre-initializes Umeng with it. Only after the privacy agreement was accepted does it go
 * further: the "LT" channel starts the IConnectManager SDK, and full Umeng init runs only when the
 * channel is not the default one.
 */
package com.priritro.tv.gjb.service;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.O00000oo.O000000o.O000000o.O000O00o;
import com.lt.sdk.IConnectManager;
import com.priritro.appstore.manager.common.SharedPreferencesUtil;
import com.priritro.appstore.utils.ScreenUtil;
import com.priritro.payment.utils.PaymentUtils;
import com.priritro.tv.gjb.config.AppConfig;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class AppApplication extends Application {

    private boolean privacyAgreed = false;
    private String channelType;

    @Override
    public void onCreate() {
        super.onCreate();
        // 设置LOG开关
        UMConfigure.setLogEnabled(true);
        boolean useDefaultChannel = PaymentUtils.useDefaultChannel(this);
        if (!useDefaultChannel) {
            channelType = O000O00o.getChannel(this);
        } else{
            Map<String, Object> params = AppConfig.createDefaultParams();
            channelType = params.get("channel").toString();
        }
        // preInit runs whether or not the agreement was accepted.
        UMConfigure.preInit(getApplicationContext(), AppConfig.APP_KEY, channelType);
        privacyAgreed = (boolean) SharedPreferencesUtil.get(this, "privacy_agreement", false);
        if (privacyAgreed) {
            if ("LT".equals(channelType)) {
                IConnectManager.getInstance().init(getApplicationContext());
            }
            // Large screens are reported as a box, others as a phone.
            int mode = ScreenUtil.isLargeScreen(this) ? UMConfigure.DEVICE_TYPE_BOX : UMConfigure.DEVICE_TYPE_PHONE;
            // With the default channel, full init is skipped and only preInit remains.
            if(!useDefaultChannel) {
                UMConfigure.init(getApplicationContext(), AppConfig.APP_KEY, channelType, mode, null);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files so classes kept in them can load.
        MultiDex.install(base);
    }
}
