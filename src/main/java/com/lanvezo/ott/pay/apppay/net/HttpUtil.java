/*
 * Fetches a URL with a plain GET and buffers the whole body in memory before decoding it. The
 * connection is disconnected in the finally block whether the read succeeded or not.
 */
package com.lanvezo.ott.pay.apppay.net;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

    /**
     * HTTP GET; returns the response body as UTF-8 text, or null on any failure.
     */
    public static String request(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Status codes of 400 and above make getInputStream throw, so error responses also
            // come back as null.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toString("UTF-8");
        } catch (IOException e) {
            Log.w("HttpUtil", "request failed: " + url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
