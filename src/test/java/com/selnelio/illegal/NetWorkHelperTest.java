/*
 * Runs NetWorkHelper's three request kinds against a local MockWebServer. The encoded POST wraps
 * the caller's JSON with device and app fields, while the plain POST and GET pass content as it
 * is. Each request reports through a NetWorkListener, and Answer records that report and lets the
 * test wait for it. Responses are queued before the requests and served in order. Failures for bad
 * input or no network are checked without awaiting, so the tests expect them to arrive before the
 * request method returns.
 */
package com.selnelio.illegal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetWorkHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each test instance gets a fresh server, started in startServer and shut down after the test.
     */
    private final MockWebServer server = new MockWebServer();
    private String url;

    static class Answer implements NetWorkListener {
        /**
         * The latch has a count of one and either callback releases it, so a second report would
         * go unnoticed.
         */
        final CountDownLatch done = new CountDownLatch(1);
        String body;
        int code;
        String message;

        public void onRequestSuccess(String content) {
            body = content;
            done.countDown();
        }

        public void onRequestFailed(int code, String message) {
            this.code = code;
            this.message = message;
            done.countDown();
        }

        Answer await() throws InterruptedException {
            // Fails the test if neither callback arrives within ten seconds, rather than letting
            // it hang.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address. url is read only after
        // start, because it needs that port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        url = server.url("/api").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void encodedPostSendsTheFilledPayload() throws Exception {
        // Fixes the Android id so the payload's dId field can be checked.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        server.enqueue(new MockResponse().setBody("welcome"));
        // Queued responses go out in request order: the first POST gets "welcome" and the second
        // gets a 500.
        server.enqueue(new MockResponse().setResponseCode(500));

        Answer ok = new Answer();
        NetWorkHelper.makeHttpPostRequest(context, url, new JSONObject().put("level", 7).put("uId", "caller"), ok);
        assertEquals("welcome", ok.await().body);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("3", request.getHeader("v"));
        // The body is a JSON object whose params field is a string holding the payload JSON, so it
        // is parsed twice.
        JSONObject sent = new JSONObject(new JSONObject(request.getBody().readUtf8()).getString("params"));
        assertEquals(7, sent.getInt("level"));
        // A uId given by the caller is kept, not replaced.
        assertEquals("caller", sent.getString("uId"));
        assertEquals("com.fendaro.slicego", sent.getString("packageName"));
        assertEquals("android", sent.getString("platform"));
        assertEquals(3, sent.getInt("_cloudApiVersion"));
        assertEquals("device-1", sent.getString("dId"));
        assertEquals(Tools.getMacAddress(), sent.getString("mac"));
        assertEquals("1.0", sent.getString("versionName"));
        assertEquals(1, sent.getInt("versionCode"));

        Answer failed = new Answer();
        // A null payload is still sent. The helper builds the fields itself and fills uId from
        // Tools.getUserId.
        NetWorkHelper.makeHttpPostRequest(context, url, null, failed);
        assertEquals(500, failed.await().code);
        // The message is the response's reason phrase, and MockWebServer's status line for a 500
        // reads "Server Error".
        assertEquals("Server Error", failed.message);
        sent = new JSONObject(new JSONObject(server.takeRequest().getBody().readUtf8()).getString("params"));
        assertEquals(Tools.getUserId(context), sent.getString("uId"));
    }

    @Test
    public void plainPostAndGetPassContentAsItIs() throws Exception {
        server.enqueue(new MockResponse().setBody("posted"));
        server.enqueue(new MockResponse().setBody("fetched"));

        assertEquals("posted", post("{\"a\":1}").await().body);
        RecordedRequest request = server.takeRequest();
        assertEquals("{\"a\":1}", request.getBody().readUtf8());
        // Only the encoded POST adds the v header.
        assertNull(request.getHeader("v"));
        // Null content is refused with -1 and sends nothing. That is why the GET below still gets
        // the second queued body, "fetched".
        Answer rejected = post(null);
        assertEquals(-1, rejected.code);
        assertEquals("unavailable params!", rejected.message);

        Answer got = new Answer();
        NetWorkHelper.makeHttpGetRequestWithoutEncry(context, url, got);
        assertEquals("fetched", got.await().body);
        assertEquals("GET", server.takeRequest().getMethod());
        Answer noUrl = new Answer();
        // An empty URL fails with -1 and no request is made.
        NetWorkHelper.makeHttpGetRequestWithoutEncry(context, "", noUrl);
        assertEquals(-1, noUrl.code);
        assertEquals("unavailable url!", noUrl.message);
    }

    private Answer post(String content) {
        Answer answer = new Answer();
        NetWorkHelper.makeHttpPostRequestWithoutEncry(context, url, content, answer);
        return answer;
    }

    @Test
    public void withoutANetworkEachRequestFails() throws Exception {
        // With no active network, each of the three calls fails with -1 and "no network!", and the
        // server sees zero requests.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Answer[] answers = {new Answer(), new Answer(), new Answer()};
        NetWorkHelper.makeHttpPostRequest(context, url, new JSONObject(), answers[0]);
        NetWorkHelper.makeHttpPostRequestWithoutEncry(context, url, "{}", answers[1]);
        NetWorkHelper.makeHttpGetRequestWithoutEncry(context, url, answers[2]);
        for (Answer answer : answers) {
            assertEquals(-1, answer.code);
            assertEquals("no network!", answer.message);
        }
        assertEquals(0, server.getRequestCount());
    }
}
