/*
 * Stand-in for the account sign-in SDK's string helper.
 */
package com.lanvezo.ott.sdk.account.util;

public class StringUtil {

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
