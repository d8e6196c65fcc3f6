/*
 * Stand-in for the LT channel's connect SDK, which is not built here: init is only logged under
 * the tag "IConnectManager".
 */
package com.lt.sdk;

import android.content.Context;
import android.util.Log;

public class IConnectManager {
    private static final IConnectManager INSTANCE = new IConnectManager();

    public static IConnectManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Log.i("IConnectManager", "init " + context.getPackageName());
    }
}
