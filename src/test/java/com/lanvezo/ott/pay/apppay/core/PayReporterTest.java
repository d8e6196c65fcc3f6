/*
 * Checks the HTTP GETs that PayReporter sends to the data report URL, using a real loopback
 * HttpServer that records each request line and answers "ok". Report tasks run their background
 * part inline. logged idles the main looper so the result step runs before the log is searched.
 * Together these make each report finish within the test call.
 */
package com.lanvezo.ott.pay.apppay.core;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayReporterTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 lets the system choose a free port, read back from getAddress below; a backlog of
        // 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] body = "ok".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The field is written directly, so no config loading is needed before reporting.
        AppPayConfig.dataReportUrl = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort();
        // Runs each report's background part on the test thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private boolean logged(String msg) {
        // Idling the main looper runs work posted back to it, so log lines written there exist
        // before the search.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogs().stream().anyMatch(item -> msg.equals(item.msg));
    }

    @Test
    public void eachReportSendsOneEncodedGet() throws Exception {
        PayReporter.reportPayStart(context, "a b&c", "com.x", "1.0", "1", "u1", "g1");
        // Values are form-encoded: "a b&c" becomes a+b%26c. version=1 comes first without being
        // passed in.
        assertEquals("GET /paystart?version=1&app_name=a+b%26c&package_name=com.x&version_name=1.0"
                + "&version_code=1&user_id=u1&user_group=g1", received.poll(5, TimeUnit.SECONDS));
        assertTrue(logged("result=ok"));

        // A null value is sent empty.
        PayReporter.reportPayComplete(context, "app", "com.x", "1.0", "1", "u1", null,
                "100", "item", "d e", "SUCCESS", "gw");
        assertEquals("GET /paycomplete?version=1&app_name=app&package_name=com.x&version_name=1.0"
                + "&version_code=1&user_id=u1&user_group=&consume_fee=100&item_name=item&description=d+e"
                + "&return_code=SUCCESS&gateway_code=gw", received.poll(5, TimeUnit.SECONDS));
        // Each poll consumed one request; an empty queue shows that neither report sent a second
        // request.
        assertTrue(received.isEmpty());
    }

    @Test
    public void unreachableServerLogsNullResult() {
        // With the server stopped, the request fails and the report logs result=null instead of
        // throwing.
        server.stop(0);
        PayReporter.reportPayStart(context, "app", "com.x", "1.0", "1", "u1", "g1");
        assertTrue(logged("result=null"));
    }
}
