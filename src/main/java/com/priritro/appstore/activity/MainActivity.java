/*
 * Fills one text view from the launch intent's channelType and apkType extras through the
 * store_info format string; MainActivityTest expects "Channel: LT\nApk type: v1_ott_gjb" for LT
 * and v1_ott_gjb.
 */
package com.priritro.appstore.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.priritro.tv.gjb.R;

/**
 * Store main screen: shows the channel and apk type the launcher handed on.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_main);
        TextView info = findViewById(R.id.store_info);
        info.setText(getString(R.string.store_info,
                getIntent().getStringExtra("channelType"), getIntent().getStringExtra("apkType")));
    }
}
