/*
 * Checks that JsonStringParser returns the JSON object's full text when the object carries the
 * value the parser accepts, and throws AdNetException otherwise. A null body gives error code
 * 402123. Changing only the value under the same key also throws, and that code is not checked.
 */
package com.vivo.mobilead.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.vivo.mobilead.net.AdNetException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonStringParserTest {

    @Test
    public void successCodeGivesTheBodyBack() throws Exception {
        JSONObject body = new JSONObject().put("", 1).put("data", "x");
        // The result is body.toString(), the whole object including its data field, not just the
        // data.
        assertEquals(body.toString(), new JsonStringParser().parseResponse(body));
    }

    @Test
    public void missingBodyAndErrorCodesRaiseNetErrors() throws Exception {
        try {
            new JsonStringParser().parseResponse(null);
            fail();
        } catch (AdNetException e) {
            assertEquals(402123, e.getErrorCode());
        }
        try {
            // This uses the same key as the success case, but with 5 instead of 1; only the throw
            // is checked, not the code.
            new JsonStringParser().parseResponse(new JSONObject().put("", 5));
            fail();
        } catch (AdNetException expected) {
        }
    }
}
