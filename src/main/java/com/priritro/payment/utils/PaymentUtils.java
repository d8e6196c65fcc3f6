/*
 * Decides the default channel by whether O000O00o.getChannel returns null or an empty string;
 * PrivacyAgreementActivity skips UMConfigure.init in that case.
 */
package com.priritro.payment.utils;

import android.content.Context;
import android.text.TextUtils;

import com.O00000oo.O000000o.O000000o.O000O00o;

public class PaymentUtils {

    /**
     * True when the package carries no channel of its own, so AppConfig's default channel applies.
     */
    public static boolean useDefaultChannel(Context context) {
        return TextUtils.isEmpty(O000O00o.getChannel(context));
    }
}
