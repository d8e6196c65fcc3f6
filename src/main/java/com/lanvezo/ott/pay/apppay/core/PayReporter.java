/*
 * Sends fire-and-forget GET reports for the start and completion of a payment to the data report
 * URL from AppPayConfig. Both public methods build the common URL in buildReportUrl, and
 * reportPayComplete appends five more parameters. executeReport then runs a fresh ReportTask that
 * requests the URL on a background thread and logs the response. Every parameter value passes
 * through urlEncode, which turns a null value into an empty string. Callers get nothing back; the
 * response is only logged, and only when AppPayConfig logging is on.
 */
package com.lanvezo.ott.pay.apppay.core;

import android.content.Context;
import android.os.AsyncTask;

import com.lanvezo.ott.pay.apppay.net.HttpUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 上报支付开始(paystart)和支付完成(paycomplete)事件
 */
public class PayReporter {

    private static final String PACKAGE_NAME_PARAM = "package_name";
    private static final String PAY_START_ACTION = "paystart";
    private static final String PAY_COMPLETE_ACTION = "paycomplete";
    private static final String VERSION_CODE_PARAM  = "version_code";
    private static final String USER_ID_PARAM = "user_id";
    private static final String ITEM_NAME_PARAM = "item_name";
    private static final String CONSUME_FEE_PARAM = "consume_fee";
    private static final String DESCRIPTION_PARAM = "description";
    private static final String APP_NAME_PARAM = "app_name";
    private static final String GATEWAY_CODE_PARAM = "gateway_code";
    private static final String RETURN_CODE_PARAM = "return_code";
    private static final String VERSION_PARAM = "version";
    private static final String VERSION_NAME_PARAM = "version_name";
    private static final String USER_GROUP_PARAM = "user_group";

    private static final String PATH_SEPARATOR = "/";

    private static final String QUERY_SEPARATOR = "?";
    private static final String PARAM_SEPARATOR = "&";
    private static final String KEY_VALUE_SEPARATOR = "=";


    /**
     * Maps each action path to the value sent as the version parameter; both actions use 1.
     * buildReportUrl looks this up by actionPath, so any new action needs an entry here, since a
     * missing one is appended as the text null.
     */
    private static final Map<String, Object> PAY_VERSIONS = new HashMap<>();

    static {
        PAY_VERSIONS.put(PAY_START_ACTION, 1);   // paystart是1
        PAY_VERSIONS.put(PAY_COMPLETE_ACTION, 1);   // paycomplete是1
    }

    private PayReporter(){

    }

    public static void reportPayStart(Context context,
                               String appName,
                               String packageName,
                               String versionName,
                               String versionCode,
                               String userId,
                               String userGroup) {

        StringBuilder urlBuilder = buildReportUrl(context,
                PAY_START_ACTION,
                appName,
                packageName,
                versionName,
                versionCode,
                userId,
                userGroup);

        executeReport(urlBuilder.toString());
    }

    public static void reportPayComplete(Context context,
                                   String appName,
                                   String packageName,
                                   String versionName,
                                   String versionCode,
                                   String userId,
                                   String userGroup,
                                   String consumeFee,
                                   String itemName,
                                   String description,
                                   String returnCode,
                                   String gatewayCode) {
        StringBuilder urlBuilder = buildReportUrl(context,
                PAY_COMPLETE_ACTION,
                appName,
                packageName,
                versionName,
                versionCode,
                userId,
                userGroup);

        // Completion parameters follow the common ones after one "&", giving
        // ...&user_group=G&consume_fee=..&item_name=..&description=..&return_code=..&gateway_code=..
        // in this fixed order.
        urlBuilder.append(PARAM_SEPARATOR)
                .append(CONSUME_FEE_PARAM).append(KEY_VALUE_SEPARATOR).append(urlEncode(consumeFee))
                .append(PARAM_SEPARATOR)
                .append(ITEM_NAME_PARAM).append(KEY_VALUE_SEPARATOR).append(urlEncode(itemName))
                .append(PARAM_SEPARATOR)
                .append(DESCRIPTION_PARAM).append(KEY_VALUE_SEPARATOR).append(urlEncode(description))
                .append(PARAM_SEPARATOR)
                .append(RETURN_CODE_PARAM).append(KEY_VALUE_SEPARATOR).append(urlEncode(returnCode))
                .append(PARAM_SEPARATOR)
                .append(GATEWAY_CODE_PARAM).append(KEY_VALUE_SEPARATOR).append(urlEncode(gatewayCode));

        executeReport(urlBuilder.toString());
    }

    /**
     * Returns the builder rather than a String so reportPayComplete can keep appending to it.
     */
    private static StringBuilder buildReportUrl( Context context,
                                          String actionPath,
                                          String appName,
                                          String packageName,
                                          String versionName,
                                          String versionCode,
                                          String userId,
                                          String userGroup) {

        // With report URL R, paystart builds
        // R/paystart?version=1&app_name=..&package_name=..&version_name=..&version_code=..&user_id=..&user_group=..
        // and every value except R is URL-encoded.
        return new StringBuilder().append(AppPayConfig.getDataReportUrl(context)).append(PATH_SEPARATOR)
                .append(actionPath).append(QUERY_SEPARATOR)
                .append(VERSION_PARAM).append(KEY_VALUE_SEPARATOR).append(PAY_VERSIONS.get(actionPath)).append(PARAM_SEPARATOR)
                .append(APP_NAME_PARAM).append(KEY_VALUE_SEPARATOR).append(urlEncode(appName)).append(PARAM_SEPARATOR)
                .append(PACKAGE_NAME_PARAM).append(KEY_VALUE_SEPARATOR).append(urlEncode(packageName)).append(PARAM_SEPARATOR)
                .append(VERSION_NAME_PARAM).append(KEY_VALUE_SEPARATOR).append(urlEncode(versionName)).append(PARAM_SEPARATOR)
                .append(VERSION_CODE_PARAM).append(KEY_VALUE_SEPARATOR).append(urlEncode(versionCode)).append(PARAM_SEPARATOR)
                .append(USER_ID_PARAM).append(KEY_VALUE_SEPARATOR).append(urlEncode(userId)).append(PARAM_SEPARATOR)
                .append(USER_GROUP_PARAM).append(KEY_VALUE_SEPARATOR).append(urlEncode(userGroup));
    }

    /**
     * URLEncoder writes spaces as "+" and other unsafe characters as UTF-8 percent escapes, so "a
     * b" becomes "a+b". A null argument throws NullPointerException inside encode, and the catch
     * turns it into the empty string returned below.
     */
    private static String urlEncode(String str){
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Creates a new task for each report, since an AsyncTask instance can execute only once; the
     * caller does not wait for the request.
     */
    private static void executeReport(String reportUrl) {
        new ReportTask().execute(reportUrl);
    }

    /**
     * doInBackground runs on a worker thread and onPostExecute on the main thread, so the network
     * call does not block the caller.
     */
    private static class ReportTask extends AsyncTask<String, Object, String> {
        @Override
        protected String doInBackground(String... params) {
            return requestReport(params);
        }

        /**
         * params[0] is the only argument: the full URL passed by executeReport.
         */
        protected String requestReport(String... params) {
            String reportUrl = params[0];

            AppPayConfig.log("reportUrl=" + reportUrl);

            return HttpUtil.request(reportUrl);
        }

        @Override
        protected void onPostExecute(String result) {
            onReportResult(result);
        }

        /**
         * Receives whatever HttpUtil.request returned and only logs it; nothing is retried or
         * passed back to the caller.
         */
        protected void onReportResult(String result) {
            super.onPostExecute(result);

            AppPayConfig.log("result=" + result);
        }
    }
}
