/*
 * Builds AdData from JSON and checks three things: the defaults of an empty object, the type flags
 * for a few parsed numbers, and what AdDisplayHelper.copyAd carries over. In the type test a
 * single number fills every numeric field at once, so each case checks all the flags that one
 * value sets together.
 */
package com.vivo.ad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.vivo.mobilead.util.AdDisplayHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdDataTest {

    // The field names are hidden (the decoder stand-in answers ""), so one value under "" feeds every number field.
    private static AdData parsed(int value) throws Exception {
        return new AdData(new JSONObject().put("", value));
    }

    @Test
    public void parsedAdKeepsDefaultsAndBuildsTheMissingCloseSlot() throws Exception {
        long before = System.currentTimeMillis();
        // An empty object keeps the defaults: show limit 3, priority 1, an empty data list, null
        // lists and names, and a start time stamped when the object is built.
        AdData ad = new AdData(new JSONObject());
        assertEquals(3, ad.getShowLimit());
        assertEquals(1, ad.getPriority());
        assertTrue(ad.getDataList().isEmpty());
        assertNull(ad.getResultList());
        assertNull(ad.getAppConfig());
        assertNull(ad.getSourceName());
        assertTrue(ad.getStartTime() >= before);
        assertNull(ad.getSplashItem());

        // No interstitial material was parsed, so the getter builds one with template version 3
        // and an interact info. The assertSame shows that it is built once and cached, so later
        // calls return the same object.
        AdMaterialInfo close = ad.getInterstitialItem();
        assertEquals(3, close.getTemplateVersion());
        assertNotNull(close.getInteractInfo());
        assertSame(close, ad.getInterstitialItem());
    }

    @Test
    public void typeFlagsFollowTheParsedTypes() throws Exception {
        // The value 10 turns on image mode only. The video and app flags stay off.
        AdData image = parsed(10);
        assertTrue(image.isImageMode());
        assertFalse(image.isVideoTemplate());
        assertFalse(image.isAppAd());

        // The value 5 turns on the video, full-video and app flags, replaces the default show
        // limit of 3 with 5, and gives the ad a source name.
        AdData video = parsed(5);
        assertTrue(video.isVideoTemplate());
        assertTrue(video.isFullVideoTemplate());
        assertTrue(video.isAppAd());
        assertFalse(video.isImageMode());
        assertEquals(5, video.getShowLimit());
        assertNotNull(video.getSourceName());

        // The value 1 sets video mode and image mode together and leaves the source name null.
        AdData one = parsed(1);
        assertTrue(one.isVideoMode());
        assertTrue(one.isImageMode());
        assertNull(one.getSourceName());
    }

    @Test
    public void copyKeepsPositionAndFallsBackToTemplateId() throws Exception {
        AdData ad = new AdData(new JSONObject());
        ad.setAdId("ad-1");
        ad.setToken("tk");
        ad.setDspId(7);
        ad.setPositionId("pos-9");
        // Setting the position id also updates the ad state, which reports the same id.
        assertEquals("pos-9", ad.getAdState().getPosId());
        AdConfig config = new AdConfig(new JSONObject(), 9, false);
        ad.setAdInfo(config);
        ad.setPolicyLevel(2);
        assertEquals(2, ad.getPolicyLevel());

        // The copy keeps the id, the token, the DSP id, the position and the policy level. It
        // holds the same AdConfig instance, not a copy of it. The template id stays null because
        // none was set. A null input returns null.
        AdData copy = AdDisplayHelper.copyAd(ad);
        assertEquals("ad-1", copy.getAdId());
        assertEquals("tk", copy.getToken());
        assertEquals(7, copy.getDspId());
        assertEquals("pos-9", copy.getPositionId());
        assertSame(config, copy.getAdInfo());
        assertEquals(2, copy.getPolicyLevel());
        assertNull(copy.getTemplateId());
        assertNull(AdDisplayHelper.copyAd(null));
    }
}
