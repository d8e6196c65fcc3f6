/*
 * Stand-in for the account sign-in SDK, which is not built here: it is not initialised until
 * the initialised flag is set.
 */
package com.lanvezo.ott.sdk.account;

import android.content.Context;

public class AccountClient {
    private static final AccountClient INSTANCE = new AccountClient();

    public static boolean initialised;

    public static AccountClient getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isInit() {
        return initialised;
    }
}
