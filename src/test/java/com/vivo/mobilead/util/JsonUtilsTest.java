/*
 * Tests JsonUtils.parseJsonToMap and toIntegerList. parseJsonToMap turns JSON text into nested
 * maps up to a depth limit: arrays become maps keyed by index and scalars become trimmed strings.
 * toIntegerList accepts an array only when every element is an integer.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    @SuppressWarnings("unchecked")
    public void parsesNestedJsonToMapsUpToTheGivenDepth() {
        // Depth 3 reaches the top level, b and the array under c. The object at c's index 1 lies
        // one level deeper, so it comes back as an empty map instead of holding d.
        Map<String, Object> map = JsonUtils.parseJsonToMap(" {\"a\":\" x \",\"b\":{\"c\":[1,{\"d\":2}]}} ", 3);
        assertEquals("x", map.get("a"));
        Map<String, Object> b = (Map<String, Object>) map.get("b");
        Map<String, Object> c = (Map<String, Object>) b.get("c");
        assertEquals("1", c.get("0"));
        assertTrue(((Map<String, Object>) c.get("1")).isEmpty());
    }

    @Test
    public void badInputGivesEmptyOrNull() {
        // Depth 0 gives an empty map even for valid JSON, and text that is not an object also
        // gives an empty map. JSON that starts as an object but fails to parse gives null.
        assertTrue(JsonUtils.parseJsonToMap("{}", 0).isEmpty());
        assertTrue(JsonUtils.parseJsonToMap("plain", 2).isEmpty());
        assertNull(JsonUtils.parseJsonToMap("{broken", 2));
    }

    @Test
    public void integerListRejectsMixedArrays() throws Exception {
        assertEquals(Arrays.asList(1, 2), JsonUtils.toIntegerList(new JSONArray("[1,2]")));
        assertTrue(JsonUtils.toIntegerList(new JSONArray("[1,\"2\"]")).isEmpty());
    }
}
