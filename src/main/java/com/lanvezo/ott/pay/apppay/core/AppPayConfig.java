/*
 * Holds the payment module's configuration and user identity in static fields, which are filled
 * from three sources. loadConfig reads the app_pay_config.properties asset. It copies each
 * non-empty client, channel, sign and callback value into its field and caches those four in the
 * app_pay_features preferences, while the three service URLs go only to fields. Each getter
 * returns its field when it is non-empty and otherwise falls back: user values to AccountInfo, the
 * four client values to the preferences, and the URLs to a fresh read of the asset. A non-empty
 * fallback is kept in the field so later calls skip the lookup; an empty one is returned but not
 * kept.
 */
package com.lanvezo.ott.pay.apppay.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.lanvezo.ott.sdk.account.AccountClient;
import com.lanvezo.ott.sdk.account.AccountInfo;
import com.lanvezo.ott.sdk.account.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppPayConfig {
    public static final String PLATFORM_TV = "tv";

    public static final String PAY_NOTIFY_ACTION = "com.lanvezo.ott.pay.apppay.ACTION_PAY_NOTIFY";

    public static final String SUCCESS_CODE = "SUCCESS";
    public static final String FAILED_CODE = "FAILED";

    public static final String USER_TOKEN = "user_token";
    public static final String ACCOUNT_ID = "account_id";
    public static final String ACCOUNT_TYPE = "account_type";
    public static final String USER_GROUP_KEY = "user_group";

    public static final String APP_NAME_KEY = "app_name";
    public static final String APP_PACKAGE_KEY = "app_package";
    public static final String APP_VERSION_NAME_KEY = "app_version_name";
    public static final String APP_VERSION_CODE_KEY = "app_version_code";
    public static final String APP_CHANNEL_CODE_KEY = "app_channel_code";
    public static final String APP_PLATFORM_CODE_KEY = "app_platform_code";

    public static final String NONCE_STR_KEY = "nonce_str";
    public static final String SIGN_URL_KEY = "sign_url";
    public static final String CLIENT_CODE_KEY = "client_code";
    public static final String CHANNEL_CODE_KEY = "channel_code";
    public static final String SHORT_SERVICE_URL_KEY = "short_service_url";
    public static final String PAY_GATEWAY_URL_KEY = "pay_gateway_url";
    public static final String DATA_REPORT_URL_KEY = "data_report_url";
    public static final String CALLBACK_URL_KEY = "callback_url";

    public static final String APP_PAY_FEATURES_PREF = "app_pay_features";

    public static final String ITEM_NAME_KEY = "item_name";
    public static final String DESCRIPTION = "description";
    public static final String CONSUME_FEE_KEY = "consume_fee";

    public static final String BIZ_TRADE_NO_KEY = "biz_trade_no";
    public static final String VERSION_PARAM = "v";

    public static final String API_SERVICE_CODE_KEY = "api_service_code";
    public static final String RETURN_CODE_KEY = "return_code";
    public static final String WEB_ORDER_KEY = "web_order";
    public static final String PAY_URL_KEY = "pay_url";
    public static final String ORDER_ID_KEY = "order_id";
    public static final String PAYMENT_FEE_KEY = "payment_fee";
    public static final String GATEWAY_CODE_KEY = "gateway_code";

    public static final String ITEM_NAME_TITLE_KEY = "item_name_title";
    public static final String DESCRIPTION_TITLE_KEY = "description_title";
    public static final String APP_NAME_TITLE = "应用名称";
    public static final String PURCHASE_CONTENT_TITLE = "购买内容";

    public static final String UNKNOWN_VALUE = "UNKNOW";

    private static String sourceTag;
    public static void setSourceTag(String sourceTag) {
        AppPayConfig.sourceTag = sourceTag;
    }
    public static String getSourceTag() {
        return sourceTag;
    }

    /**
     * Defaults to true, so log writes to Log.d until setDebugEnabled(false) is called.
     */
    private static boolean debugEnabled = true;
    private static String accountId;
    /**
     * Fixed value that getAccountType returns; no setter changes it.
     */
    private static final String accountType = "bestv";

    /**
     * Set by loadConfig from the asset or lazily by the getters from preferences; once a field is
     * non-empty, its getter no longer reads preferences for that value.
     */
    private static String clientCode;
    private static String channelCode;
    private static String signUrl;
    private static String callbackUrl;
    /**
     * The user fields are set by setUserInfo or lazily from AccountInfo; once non-empty they hide
     * later changes in AccountInfo until setUserInfo replaces them.
     */
    private static String userToken;
    private static String userGroup;
    /**
     * Public and writable, so callers may assign these directly; the matching getter consults the
     * asset file only while the field is null or empty.
     */
    public static String dataReportUrl;
    public static String shortServiceUrl;
    public static String payGatewayUrl;

    public static final String CONFIG_FILE_NAME = "app_pay_config.properties";

    private AppPayConfig(){}

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    private static final String TAG = "O000000o";
    /**
     * Each call reaches the same app_pay_features file through the application context, so any
     * Context from this app reads and writes the same cache.
     */
    private static SharedPreferences getFeaturesPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(AppPayConfig.APP_PAY_FEATURES_PREF,
                Context.MODE_PRIVATE);
    }

    /**
     * 初始化完整性自检
     */
    public static boolean isReady(Context c) {
        // Readiness needs the account client to be initialized first; without it the user lookups
        // below are not attempted.
        if (!AccountClient.getInstance(c).isInit()) {
            return false;
        }
        // 校验用户完整性
        String account = AccountInfo.getUserId(c);
        // Reads straight from AccountInfo, not from the fields set by setUserInfo, so a user
        // supplied only through setUserInfo does not count as ready.
        String token = AccountInfo.getUserToken(c);
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return false;
        }

        return true;
    }

    /**
     * 加载基本配置项
     */
    public static void loadConfig(Context c) {
        // A missing asset makes open throw IOException, which skips both apply steps, so no field
        // or preference changes; a file that exists but lacks keys still runs them.
        Properties properties = new Properties();
        InputStream inputStream = null;
        try {
            inputStream = c.getAssets().open(CONFIG_FILE_NAME);
            if (null != inputStream) {
                properties.load(inputStream);
            }
            applyClientProperties(c, properties);
            applyUrlProperties(c, properties);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only non-empty properties overwrite a field, so a key absent from the asset keeps whatever
     * value the field already had, for example one a getter loaded earlier from preferences.
     */
    private static void applyClientProperties(Context c, Properties properties) {
        // 加载配置
        // 1) 从assets的配置文件获取
        String clientCodeProperty = properties.getProperty(CLIENT_CODE_KEY);
        if (!StringUtil.isEmpty(clientCodeProperty)) {
            clientCode = clientCodeProperty;
        }

        String channelCodeProperty = properties.getProperty(CHANNEL_CODE_KEY);
        if (!StringUtil.isEmpty(channelCodeProperty)) {
            channelCode = channelCodeProperty;
        }

        String signUrlProperty = properties.getProperty(SIGN_URL_KEY);
        if (!StringUtil.isEmpty(signUrlProperty)) {
            signUrl = signUrlProperty;
        }

        String callbackUrlProperty = properties.getProperty(CALLBACK_URL_KEY);
        if (!StringUtil.isEmpty(callbackUrlProperty)) {
            callbackUrl = callbackUrlProperty;
        }


        // 2) 缓存
        SharedPreferences sp = getFeaturesPrefs(c);
        // All four fields are written even if still null; a null value passed to putString removes
        // that key, so a later getter fallback for it finds nothing.
        if (null != sp) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(CLIENT_CODE_KEY, clientCode);
            editor.putString(CHANNEL_CODE_KEY, channelCode);
            editor.putString(SIGN_URL_KEY, signUrl);
            editor.putString(CALLBACK_URL_KEY, callbackUrl);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so getters in the same process see the values immediately.
            editor.apply();
        }
    }

    /**
     * URLs are kept only in the public fields and are not cached in preferences, which is why
     * their getters fall back to the asset file instead.
     */
    private static void applyUrlProperties(Context c, Properties properties) {
        String shortServiceUrlProperty = properties.getProperty(SHORT_SERVICE_URL_KEY);
        if (!StringUtil.isEmpty(shortServiceUrlProperty)) {
            shortServiceUrl = shortServiceUrlProperty;
        }

        String payGatewayUrlProperty = properties.getProperty(PAY_GATEWAY_URL_KEY);
        if (!StringUtil.isEmpty(payGatewayUrlProperty)) {
            payGatewayUrl = payGatewayUrlProperty;
        }

        String dataReportUrlProperty = properties.getProperty(DATA_REPORT_URL_KEY);
        if (!StringUtil.isEmpty(dataReportUrlProperty)) {
            dataReportUrl = dataReportUrlProperty;
        }
    }

    /**
     * The context is not used. Passing null or empty values clears the override, and the next
     * getter call falls back to AccountInfo.
     */
    public static void setUserInfo(Context context, String userAccountId, String userTokenVal, String userGroupVal) {
        accountId = userAccountId;
        userToken = userTokenVal;
        userGroup = userGroupVal;
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    /**
     * Goes to Log.d only while debugEnabled is true; the one-argument form uses the class TAG.
     */
    public static void log(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    /**
     * Returns null when the key was never stored or was removed; the empty string is returned only
     * when no preferences object is obtained.
     */
    private static String readPref(Context c, String key) {
        SharedPreferences sp = getFeaturesPrefs(c);
        if (null != sp) {
            return sp.getString(key, null);
        }
        return "";
    }

    //-------------------------- 一些常用获取属性值 ------------------------------
    public static String getAccountId(Context c) {
        // Example: with accountId null and AccountInfo giving "u1", this stores and returns "u1";
        // if AccountInfo gives "" it returns "" and the next call asks AccountInfo again.
        if (TextUtils.isEmpty(accountId)) {
            String userIdVal = AccountInfo.getUserId(c);
            if (!TextUtils.isEmpty(userIdVal)) {
                AppPayConfig.accountId = userIdVal;
            }
            return userIdVal;
        }
        return accountId;
    }

    /**
     * The next three getters follow the same pattern, but they fall back to the preference cache
     * written by loadConfig, so they return null if loadConfig never stored the key.
     */
    public static String getClientCode(Context c) {
        if (TextUtils.isEmpty(clientCode)) {
            String clientCodePrefVal = readPref(c, AppPayConfig.CLIENT_CODE_KEY);
            if (!TextUtils.isEmpty(clientCodePrefVal)) {
                AppPayConfig.clientCode = clientCodePrefVal;
            }
            return clientCodePrefVal;
        }
        return clientCode;
    }

    public static String getChannelCode(Context c) {
        if (TextUtils.isEmpty(channelCode)) {
            String channelPrefVal = readPref(c, AppPayConfig.CHANNEL_CODE_KEY);
            if (!TextUtils.isEmpty(channelPrefVal)) {
                AppPayConfig.channelCode = channelPrefVal;
            }
            return channelPrefVal;
        }
        return channelCode;
    }

    public static String getSignUrl(Context c) {
        if (TextUtils.isEmpty(signUrl)) {
            String signUrlPrefVal = readPref(c, AppPayConfig.SIGN_URL_KEY);
            if (!TextUtils.isEmpty(signUrlPrefVal)) {
                AppPayConfig.signUrl = signUrlPrefVal;
            }
            return signUrlPrefVal;
        }
        return signUrl;
    }

    public static String getCallbackUrl(Context c) {
        if (TextUtils.isEmpty(callbackUrl)) {
            String prefValue = readPref(c, CALLBACK_URL_KEY);
            if (!TextUtils.isEmpty(prefValue)) {
                AppPayConfig.callbackUrl = prefValue;
            }
            return prefValue;
        }
        return callbackUrl;
    }

    /**
     * Token and group fall back to AccountInfo in the same way as getAccountId.
     */
    public static String getUserToken(Context c) {
        if (TextUtils.isEmpty(userToken)) {
            String userTokenVal = AccountInfo.getUserToken(c);
            if (!TextUtils.isEmpty(userTokenVal)) {
                AppPayConfig.userToken = userTokenVal;
            }
            return userTokenVal;
        }
        return userToken;
    }

    public static String getUserGroup(Context c) {
        if (TextUtils.isEmpty(userGroup)) {
            String userGroupVal = AccountInfo.getUserGroup(c);
            if (!TextUtils.isEmpty(userGroupVal)) {
                AppPayConfig.userGroup = userGroupVal;
            }
            return userGroupVal;
        }
        return userGroup;
    }

    /**
     * 获取短地址转换url
     */
    public static String getShortServiceUrl(Context context) {
        // This fallback reads the assets file, not preferences. It only finds something new when
        // loadConfig was not run or could not read the file.
        if (TextUtils.isEmpty(shortServiceUrl)) {
            String assetValue = readAssetProperty(context, SHORT_SERVICE_URL_KEY);
            if (!TextUtils.isEmpty(assetValue)) {
                AppPayConfig.shortServiceUrl = assetValue;
            }
            return assetValue;
        }
        return shortServiceUrl;
    }

    /**
     * 获取支付网关地址
     */
    public static String getPayGatewayUrl(Context context) {
        // Same fallback as getShortServiceUrl: each call made while the field is empty reopens and
        // parses the whole asset file.
        if (TextUtils.isEmpty(payGatewayUrl)) {
            String assetValue = readAssetProperty(context, PAY_GATEWAY_URL_KEY);
            if (!TextUtils.isEmpty(assetValue)) {
                AppPayConfig.payGatewayUrl = assetValue;
            }
            return assetValue;
        }
        return payGatewayUrl;
    }

    /**
     * 获取数据上报地址
     */
    public static String getDataReportUrl(Context context) {
        if (TextUtils.isEmpty(dataReportUrl)) {
            String assetValue = readAssetProperty(context, DATA_REPORT_URL_KEY);
            if (!TextUtils.isEmpty(assetValue)) {
                AppPayConfig.dataReportUrl = assetValue;
            }
            return assetValue;
        }
        return dataReportUrl;
    }

    /**
     * 从assets的配置文件读取指定属性
     */
    private static String readAssetProperty(Context context,String key) {
        // Opens, parses and closes the asset on every call. It returns null when the file is
        // missing, cannot be read, or lacks the key, and it catches any Exception, not only
        // IOException.
        Properties properties = new Properties();
        InputStream inputStream = null;
        String value = null;
        try {
            inputStream = context.getAssets().open(CONFIG_FILE_NAME);
            if (null != inputStream) {
                properties.load(inputStream);
            }
            value = properties.getProperty(key);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    public static String getAccountType() {
        return accountType;
    }
}
