/*
 * Covers AdData and AdCreative: values parsed from creative JSON, lookup across sub ads kept in a
 * SparseArray, report parameters, the hit counter and the choice of button text.
 */
package ad.sdk.core.impl.feed.model;

import static org.junit.Assert.*;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdDataTest {

    @Test
    public void creativeJsonFeedsItemCountRenderFlagAndContentType() throws Exception {
        JSONObject json = new JSONObject("{\"goalType\":\"dl\",\"channelName\":\"c1\","
                + "\"creative\":{\"info\":{\"itemCount\":3,\"renderEnabled\":false,\"templateUrl\":\"t\"}}}");
        AdData ad = new AdData();
        ad.creative = new AdCreative(json);

        // goalType "dl" gives content type 1; an object without goalType gives 4, as checked
        // below.
        assertEquals(1, ad.creative.contentType);
        assertEquals("c1", ad.creative.getChannelName());
        // While subAds is null the count comes from itemCount, 3. Once subAds is set, even to an
        // empty array, the count follows it and drops to 0.
        assertEquals(3, ad.getSubAdCount());
        assertFalse(ad.isRenderEnabled());

        ad.subAds = new SparseArray<>();
        assertEquals(0, ad.getSubAdCount());
        assertEquals(4, new AdCreative(new JSONObject()).contentType);
    }

    @Test
    public void findsRecordBySubAdRequestIdAndBuildsReportParams() {
        AdData ad = new AdData();
        ad.requestId = "r0";
        ad.mediaPlatform = 2;
        AdData sub = new AdData();
        sub.requestId = "r5";
        ad.subAds = new SparseArray<>();
        ad.subAds.put(5, sub);

        // Lookup matches the record's own request id or any sub ad's; an empty id matches neither.
        assertSame(ad, ad.findByRequestId("r0"));
        assertSame(sub, ad.findByRequestId("r5"));
        assertNull(ad.findByRequestId(""));
        // getSubAd looks up by SparseArray key, so key 5 finds the sub ad and key 0 finds nothing.
        assertSame(sub, ad.getSubAd(5));
        assertNull(ad.getSubAd(0));

        Map<String, Object> extras = new HashMap<>();
        extras.put("mp", 9);
        extras.put("exp_dev_extra", "lost");
        ad.extraParams = extras;
        // Extra params are copied into the report map next to request_id; the key exp_dev_extra
        // stays in the map but its value comes back null.
        Map<String, Object> params = ad.buildReportParams();
        assertEquals(9, params.get("mp"));
        assertEquals("r0", params.get("request_id"));
        assertTrue(params.containsKey("exp_dev_extra"));
        assertNull(params.get("exp_dev_extra"));
    }

    @Test
    public void hitLimitCountsUpAndButtonTextFollowsPrecedence() {
        AdData ad = new AdData();
        ad.hitLimit = 2;
        // With limit 2 the first hit returns false and the second returns true as the count
        // reaches 2. Later hits keep returning true.
        assertFalse(ad.increaseHitCount());
        assertTrue(ad.increaseHitCount());
        assertTrue(ad.increaseHitCount());
        // A limit of 0 is not reported as reached, even though three hits were counted.
        ad.hitLimit = 0;
        assertFalse(ad.isHitLimitReached());

        ad.isAppAd = true;
        ad.templateId = 12;
        // For an app ad, template 12 gives a different text from template 0, and an explicit
        // buttonText wins over both.
        String card = ad.getDisplayButtonText();
        ad.templateId = 0;
        assertNotEquals(card, ad.getDisplayButtonText());
        ad.buttonText = "go";
        assertEquals("go", ad.getDisplayButtonText());
    }

    /**
     * A negative limit makes increaseHitCount throw IllegalStateException.
     */
    @Test(expected = IllegalStateException.class)
    public void negativeHitLimitIsReportedAsInvalidState() {
        AdData ad = new AdData();
        ad.hitLimit = -1;
        ad.increaseHitCount();
    }
}
