/*
 * Agree runs its steps in a fixed order. It persists privacy_agreement through
 * SharedPreferencesUtil, initialises UMConfigure only when the package carries its own channel,
 * then forwards every incoming extra except the app key to the store's MainActivity.
 */
package com.priritro.appstore.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priritro.appstore.manager.common.SharedPreferencesUtil;
import com.priritro.appstore.utils.ScreenUtil;
import com.priritro.payment.utils.PaymentUtils;
import com.priritro.tv.gjb.R;
import com.umeng.commonsdk.UMConfigure;

/**
 * Shows the privacy agreement. Agree stores the consent, starts the analytics SDK and opens the
 * store; Disagree only closes the screen.
 */
public class PrivacyAgreementActivity extends Activity {

    private static final String APP_KEY_EXTRA = "umeng_appkey_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_agreement);
        findViewById(R.id.agree).setOnClickListener(v -> agree());
        findViewById(R.id.disagree).setOnClickListener(v -> finish());
    }

    private void agree() {
        SharedPreferencesUtil.put(this, "privacy_agreement", true);
        // Same rule as AppApplication: only a packaged channel gets the full init.
        if (!PaymentUtils.useDefaultChannel(this)) {
            // Tests expect this mode to be logged as 2 on a large-screen configuration and as 1
            // otherwise.
            int mode = ScreenUtil.isLargeScreen(this) ? UMConfigure.DEVICE_TYPE_BOX : UMConfigure.DEVICE_TYPE_PHONE;
            UMConfigure.init(getApplicationContext(), getIntent().getStringExtra(APP_KEY_EXTRA),
                    getIntent().getStringExtra("channelType"), mode, null);
        }
        Intent intent = new Intent(this, MainActivity.class);
        // Copying every launch extra (channelType, apkType, fromType and the rest) lets the store
        // see what the launcher passed. The app key is removed next, since the init above is its
        // only reader here.
        intent.putExtras(getIntent());
        intent.removeExtra(APP_KEY_EXTRA);
        startActivity(intent);
        // Finishing keeps this screen off the back stack after either button.
        finish();
    }
}
