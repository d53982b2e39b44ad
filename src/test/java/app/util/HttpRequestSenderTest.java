/*
 * Sends GET requests to hosts under the reserved .invalid domain, which never resolves, so each
 * request ends in onFailure. The listener keeps the HttpRequestImpl passed there, and the asserted
 * fields show what sendHttpRequest builds from its arguments: URL, method, headers, cache flag,
 * settings, timeout and attributes.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.net.HttpListener;
import app.net.request.HttpRequest;
import app.net.request.HttpRequestImpl;
import app.net.request.HttpResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestSenderTest {
    private final List<HttpRequestImpl> failed = new ArrayList<>();

    private final HttpListener listener = new HttpListener() {
        @Override
        public void onResponse(HttpRequest request, HttpResponse response) {
        }

        @Override
        public void onFailure(HttpRequest request, Exception exception) {
            failed.add((HttpRequestImpl) request);
        }
    };

    @Test
    public void getRequestCarriesHeadersAndCacheOptionsOnlyWhenAsked() {
        VideoConfig.Settings settings = new VideoConfig.Settings();
        HttpRequestSender.sendHttpRequest("https://report.invalid/a", true,
                Collections.singletonMap("X-Ad", "1"), listener, true, settings, 3000, 3);
        HttpRequestSender.sendHttpRequest("https://report.invalid/b", false, null, listener, false, settings, 3000, 1);
        // An empty URL produces no failure callback, which is why only two requests are recorded.
        HttpRequestSender.sendHttpRequest("", true, null, listener, false, null, 0, 0);

        // Checked right after the calls, so both failures have already been delivered when
        // sendHttpRequest returns.
        assertEquals(2, failed.size());
        HttpRequestImpl first = failed.get(0);
        assertEquals("https://report.invalid/a", first.url);
        assertEquals(HttpRequest.Method.GET, first.method);
        assertEquals("1", first.headers.get("X-Ad"));
        assertTrue(first.cacheEnabled);
        // The settings object is attached as the same instance, not a copy.
        assertSame(settings, first.videoConfig);
        assertEquals(3000, first.timeout);
        assertEquals(1, first.attributes.size());

        HttpRequestImpl second = failed.get(1);
        // The second call, with the cache flag false, carries neither settings nor attributes,
        // even though settings was passed.
        assertFalse(second.cacheEnabled);
        assertNull(second.videoConfig);
        assertNull(second.attributes);
    }
}
