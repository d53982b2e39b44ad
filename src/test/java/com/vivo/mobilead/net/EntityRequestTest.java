/*
 * Checks how EntityRequest parses responses with an AdListResponseParser, and how it places its
 * params for method 1 versus method 2. Responses are built as a status-200 NetworkResponse with a
 * UTF-8 JSON content type, so any error comes from the body. Method 1 appends the params to the
 * URL as a query string. Method 2 keeps the URL bare and exposes the params through getParams.
 */
package com.vivo.mobilead.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.vivo.mobilead.parser.AdListResponseParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntityRequestTest {

    /**
     * Wraps a body as a 200 response with a JSON content type, so parsing alone decides the
     * outcome.
     */
    private static NetworkResponse answer(String body) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        return new NetworkResponse(200, body.getBytes(StandardCharsets.UTF_8), headers);
    }

    /**
     * Returns the AdNetException code raised by parsing, and fails the test if parsing succeeds;
     * the final return 0 is never reached, because fail throws.
     */
    private static int errorOf(EntityRequest request, String body) {
        try {
            request.parseResponse(answer(body));
        } catch (AdNetException e) {
            return e.getErrorCode();
        }
        fail("no error");
        return 0;
    }

    @Test
    public void adListAnswerThatIsNotASuccessOrNotJsonIsAnError() {
        EntityRequest request = new EntityRequest(2, "https://ad.example.com/list", null, null,
                new AdListResponseParser(5, 43));
        // A JSON body without the fields the parser accepts raises code 0, while a body that is
        // not JSON raises 402120.
        assertEquals(0, errorOf(request, "{\"msg\":\"busy\"}"));
        assertEquals(402120, errorOf(request, "<html>busy</html>"));
    }

    @Test
    public void getCarriesItsParamsInTheUrlWhilePostKeepsTheBareUrl() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ver", "3");
        EntityRequest get = new EntityRequest(1, "https://ad.example.com/list", params, null, null);
        // The single param is appended as "?ver=3".
        assertEquals("https://ad.example.com/list?ver=3", get.getUrl());
        // Both requests report their params as loaded, whether the params went into the URL or
        // into the params map.
        assertTrue(get.isParamsLoaded());

        EntityRequest post = new EntityRequest(2, "https://ad.example.com/list", params, null, null);
        assertEquals("https://ad.example.com/list", post.getUrl());
        assertEquals("3", post.getParams().get("ver"));
        assertTrue(post.isParamsLoaded());
    }
}
