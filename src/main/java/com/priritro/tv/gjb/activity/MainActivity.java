/*
 * Acts as a launch trampoline: it reads the caller's extras, works out the distribution channel
 * and app type, and stores the app type for the rest of the app. If the privacy agreement was
 * accepted, it forwards everything to the store's main screen, otherwise to the agreement screen,
 * and then closes itself. Both routes carry the same extras, and the agreement route also passes
 * the Umeng app key.
 */
package com.priritro.tv.gjb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.O00000oo.O000000o.O000000o.O000O00o;
import com.priritro.appstore.activity.PrivacyAgreementActivity;
import com.priritro.appstore.manager.common.AppInitHelper;
import com.priritro.appstore.manager.common.SharedPreferencesUtil;
import com.priritro.payment.utils.PaymentUtils;
import com.priritro.tv.gjb.R;
import com.priritro.tv.gjb.config.AppConfig;

import java.util.Map;

public class MainActivity extends Activity {

    private String channelType;
    private String apkType;
    private boolean privacyAgreed = false;

    /**
     * These defaults are replaced in onCreate; entityId, videoId and gradeId become null when the
     * intent lacks them.
     */
    private String fromType = "homeAct";
    private String entityId = "";
    private String videoId = "";
    private String gradeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitHelper helper = new AppInitHelper(this);
        helper.init();
        // Keeps the screen on while this activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);
        //获取调用源
        this.fromType = this.getIntent().getStringExtra("fromType");
        // An absent or empty fromType falls back to "homeAct", while the other three extras get no
        // fallback.
        if (TextUtils.isEmpty(this.fromType)) {
            this.fromType = "homeAct";
        }
        this.entityId = this.getIntent().getStringExtra("entityId");
        this.videoId = this.getIntent().getStringExtra("videoId");
        this.gradeId = this.getIntent().getStringExtra("gradeId");

        Map<String, Object> params = AppConfig.createDefaultParams();
        // With the default channel, the value comes from AppConfig (CHANNELS[6], "YunOS");
        // otherwise O000O00o supplies it.
        boolean useDefaultChannel = PaymentUtils.useDefaultChannel(this);
        if (useDefaultChannel) {
            channelType = params.get("channel").toString();
        } else {
            //渠道参数
            channelType = O000O00o.getChannel(this);
        }
        Log.i("TAG", useDefaultChannel + "---------" + channelType + ": channelType");
        //OTT_GJB
        apkType = params.get("apkType").toString();
        //全局apkType
        SharedPreferencesUtil.put(this, "apk_type_all", apkType);
        // The stored flag defaults to false, so a first launch goes to the agreement screen; the
        // cast expects the stored value to be a Boolean.
        privacyAgreed = (boolean) SharedPreferencesUtil.get(this, "privacy_agreement", false);
        if (privacyAgreed) {
            Intent intent = new Intent(getApplication(), com.priritro.appstore.activity.MainActivity.class);
            intent.putExtra("channelType", channelType);
            intent.putExtra("apkType", apkType);
            // Unboxes the isFree Boolean from the default params, which is false via FLAGS[1].
            intent.putExtra("isFree", (boolean)params.get("isFree"));
            intent.putExtra("packageName", getPackageName());
            intent.putExtra("fromType", fromType);
            intent.putExtra("entityId", entityId);
            intent.putExtra("videoId", videoId);
            intent.putExtra("gradeId", gradeId);
            startActivity(intent);
            // finish removes this activity so Back does not return to it.
            finish();
        } else {
            Intent intent = new Intent(getApplication(), PrivacyAgreementActivity.class);
            intent.putExtra("channelType", channelType);
            intent.putExtra("apkType", apkType);
            intent.putExtra("isFree", (boolean) params.get("isFree"));
            intent.putExtra("packageName", getPackageName());
            intent.putExtra("fromType", fromType);
            intent.putExtra("entityId", entityId);
            intent.putExtra("videoId", videoId);
            intent.putExtra("gradeId", gradeId);
            // Only this route forwards the Umeng app key.
            intent.putExtra("umeng_appkey_name", AppConfig.APP_KEY);
            startActivity(intent);
            finish();
        }
    }
}
