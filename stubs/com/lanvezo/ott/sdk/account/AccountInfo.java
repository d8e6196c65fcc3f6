/*
 * Stand-in for the account sign-in SDK's user record: nobody is signed in, so each value is null
 * until its field is set.
 */
package com.lanvezo.ott.sdk.account;

import android.content.Context;

public class AccountInfo {
    public static String userId;
    public static String userToken;
    public static String userGroup;

    public static String getUserId(Context context) {
        return userId;
    }

    public static String getUserToken(Context context) {
        return userToken;
    }

    public static String getUserGroup(Context context) {
        return userGroup;
    }
}
