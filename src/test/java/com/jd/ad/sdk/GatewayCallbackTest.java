/*
 * These tests feed GatewayCallback HTTP outcomes directly, with no network, and check what reaches
 * the ResponseListener. A successful body is Base64-encoded JSON; the parsed ad goes both to the
 * callback, which counts down delivered, and to session.responseListener, and session.responseTime
 * is set. Each failure becomes a single onError call carrying a code and message, collected in
 * errors. Every case builds a fresh GatewayCallback, so the cases share only the error list, the
 * latch and the session.
 */
package com.jd.ad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.jd.ad.sdk.constants.AdTypes;
import com.jd.ad.sdk.http.HttpResponse;
import com.jd.ad.sdk.model.AdSession;
import com.jd.ad.sdk.network.GatewayCallback;
import com.jd.ad.sdk.network.GatewayClient;
import com.jd.ad.sdk.network.GatewayLoader;
import com.jd.ad.sdk.response.AdData;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gateway's answer: each error code, and the delivery of a parsed ad. */
@RunWith(RobolectricTestRunner.class)
public class GatewayCallbackTest {
    private final List<String> errors = new ArrayList<>();
    /**
     * Starts at 1. The success test waits up to 5 seconds for it to reach 0; the failure test
     * checks that it was never counted down.
     */
    private final CountDownLatch delivered = new CountDownLatch(1);
    private final AdSession session = new AdSession();

    private final GatewayClient.ResponseListener callback = new GatewayClient.ResponseListener() {
        @Override
        public void onError(int code, String message) {
            errors.add(code + " " + message);
        }

        @Override
        public void onResponse(AdData adData) {
            delivered.countDown();
        }
    };

    private GatewayCallback gatewayCallback() {
        return new GatewayCallback(new GatewayLoader(), System.currentTimeMillis(), callback, "ad", session,
                AdTypes.AdType.BANNER, 0);
    }

    private static HttpResponse ok(String body) {
        return new HttpResponse(200, new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
    }

    private static String encode(String json) {
        // NO_WRAP keeps the encoded body on one line, with no line breaks inside the Base64 text.
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Test
    public void parsedAdIsDeliveredToTheListeners() throws Exception {
        List<AdData> heard = new ArrayList<>();
        // A second listener, reached through the session rather than the constructor, must receive
        // the same parsed AdData.
        session.responseListener = new GatewayClient.ResponseListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onResponse(AdData adData) {
                heard.add(adData);
            }
        };
        // An empty items list is still a successful response with code 0, so it is delivered and
        // no error is recorded.
        gatewayCallback().onSuccess(ok(encode("{\"code\":0,\"content\":{\"items\":[]}}")));

        assertTrue(delivered.await(5, TimeUnit.SECONDS));
        assertEquals(0, heard.get(0).getCode());
        assertTrue(session.responseTime > 0);
        assertEquals("[]", errors.toString());
    }

    @Test
    public void eachFailureReachesTheCallerWithItsCode() {
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("reset");
            }
        };
        // The mapping checked below, in order: onFailure passes -1 "timeout" through; HTTP 500
        // gives 500; a null body gives 20062; an empty body 20063; non-Base64 "%%%" 20068; a valid
        // envelope with a nonzero code passes that code and message; Base64 of non-JSON gives
        // 20065; a stream that throws while reading gives 20064 with the exception's message.
        gatewayCallback().onFailure(-1, "timeout");
        gatewayCallback().onSuccess(new HttpResponse(500, null));
        gatewayCallback().onSuccess(new HttpResponse(200, null));
        gatewayCallback().onSuccess(ok(""));
        gatewayCallback().onSuccess(ok("%%%"));
        gatewayCallback().onSuccess(ok(encode("{\"code\":40001,\"message\":\"no fill\"}")));
        gatewayCallback().onSuccess(ok(encode("not json")));
        gatewayCallback().onSuccess(new HttpResponse(200, broken));
        // With a null GatewayLoader, even a valid code-0 body ends in error 20056 instead of a
        // delivery.
        new GatewayCallback(null, 0, callback, "ad", session, AdTypes.AdType.BANNER, 0)
                .onSuccess(ok(encode("{\"code\":0}")));

        assertEquals("-1 timeout", errors.get(0));
        assertEquals("500 error code: 500", errors.get(1));
        assertEquals("20062 gw response body is null", errors.get(2));
        assertEquals("20063 gw response data is null", errors.get(3));
        assertEquals("20068 gw response data decrypt error", errors.get(4));
        assertEquals("40001 no fill", errors.get(5));
        assertTrue(errors.get(6).startsWith("20065 "));
        assertEquals("20064 reset", errors.get(7));
        assertTrue(errors.get(8).startsWith("20056 "));
        assertEquals(9, errors.size());
        // Still 1, because none of the nine calls delivered an ad.
        assertEquals(1, delivered.getCount());
    }
}
