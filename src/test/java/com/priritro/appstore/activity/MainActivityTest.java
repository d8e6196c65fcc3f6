/*
 * Launches the store screen with channelType and apkType extras and checks that the text view
 * shows both, one per line, after the Channel and Apk type labels.
 */
package com.priritro.appstore.activity;

import android.content.Intent;
import android.widget.TextView;

import com.priritro.tv.gjb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsChannelAndApkType() {
        Intent intent = new Intent().putExtra("channelType", "LT").putExtra("apkType", "v1_ott_gjb");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        TextView info = activity.findViewById(R.id.store_info);
        assertEquals("Channel: LT\nApk type: v1_ott_gjb", info.getText().toString());
    }
}
