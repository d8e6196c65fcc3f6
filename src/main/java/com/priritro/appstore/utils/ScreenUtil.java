/*
 * Classifies the current configuration's screen-size bucket; PrivacyAgreementActivity uses it to
 * pick the UMConfigure device type.
 */
package com.priritro.appstore.utils;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtil {

    /**
     * True on large and extra-large screens (TV boxes), false on phone-sized ones.
     */
    public static boolean isLargeScreen(Context context) {
        // UNDEFINED (zero), SMALL and NORMAL fall below LARGE, so only LARGE and XLARGE pass.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
