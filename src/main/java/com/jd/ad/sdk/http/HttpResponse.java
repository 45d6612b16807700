package com.jd.ad.sdk.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * An HTTP answer: its status code and, where one came, its body as a stream.
 */
public class HttpResponse {
    public final int code;
    public final Body body;

    public HttpResponse(int code, InputStream body) {
        this.code = code;
        // A null stream gives a null body, so callers check body() before reading it.
        this.body = body != null ? new Body(body) : null;
    }

    public int code() {
        return code;
    }

    public Body body() {
        return body;
    }

    public static class Body {
        public final InputStream stream;

        Body(InputStream stream) {
            this.stream = stream;
        }

        /**
         * Reads the whole body as UTF-8 text.
         */
        public String string() throws IOException {
            // The stream is read to its end and left open. Reading consumes it, so string() is
            // meant to be called once.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // All bytes are gathered before decoding, so a multi-byte character split across two
            // 4096-byte reads is not garbled.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
