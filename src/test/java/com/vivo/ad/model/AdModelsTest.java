/*
 * Pins the defaults and derived getters of the ad model classes when they are built from empty
 * JSON. Each test builds objects from a blank JSONObject, sometimes with a position type or flag,
 * then reads the defaults or calls setters and checks derived values. These include scaled sizes,
 * visibility thresholds and density-based pixel sizes.
 */
package com.vivo.ad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdModelsTest {

    @Test
    public void videoAdReadsAsFeedOnlyForItsOwnTypes() {
        VideoAd ad = new VideoAd(new JSONObject());
        // Empty JSON leaves the ad type at -1.
        assertEquals(-1, ad.getAdType());
        assertFalse(ad.isFrameFitting());

        ad.setAdType(2);
        assertTrue(ad.isFeedAd());
        assertTrue(ad.isLandingPageType());
        ad.setAdType(13);
        // Type 13 is not a feed ad for VideoAd, yet AdMaterialInfo.isFeedType accepts 13, so the
        // two checks differ.
        assertFalse(ad.isFeedAd());
        assertTrue(AdMaterialInfo.isFeedType(13));
        assertTrue(ad.isInteractiveAd());
    }

    @Test
    public void appInfoDefaultsDependOnPosition() {
        AppAdInfo splash = new AppAdInfo(new JSONObject(), 2);
        AppAdInfo other = new AppAdInfo(new JSONObject(), 1);
        // The permission mask default is 127 for position 2 and 511 for position 1.
        assertEquals(127, splash.getPermissionMask());
        assertEquals(511, other.getPermissionMask());
        assertTrue(other.getPermissions().isEmpty());
        assertFalse(other.isPermissionChecked());
    }

    @Test
    public void scaledRectScalesOnlyAboveThreshold() {
        ScaledRect rect = new ScaledRect();
        rect.setWidth(100f);
        rect.setHeight(50f);
        rect.setOffsetX(10f);
        rect.setOffsetY(20f);
        assertTrue(rect.isComplete());
        assertEquals(100f, rect.getScaledWidth(), 0f);

        rect.setScale(0.005f);
        // A scale of 0.005 is ignored and the width stays 100, so the threshold lies between 0.005
        // and 2.
        assertEquals(100f, rect.getScaledWidth(), 0f);
        rect.setScale(2f);
        // Scale 2 doubles every value: 100 to 200, 50 to 100, and offsets 10 to 20 and 20 to 40.
        assertEquals(200f, rect.getScaledWidth(), 0f);
        assertEquals(100f, rect.getScaledHeight(), 0f);
        assertEquals(20f, rect.getScaledOffsetX(), 0f);
        assertEquals(40f, rect.getScaledOffsetY(), 0f);

        rect.setOffsetX(-1f);
        assertFalse(rect.hasOffsets());
        // A negative offset makes hasOffsets false and with it isComplete.
        assertFalse(rect.isComplete());
    }

    @Test
    public void exposureNeedsBothSidesOnlyInModeOne() {
        AdMaterialInfo info = new AdMaterialInfo();
        info.setAdType(3);
        info.setInteractInfo(new AnimationConfig());

        ReportExtraFiller strict = new ReportExtraFiller(info);
        assertEquals("15.0", strict.getText());
        assertEquals(10.0, strict.getVisibleRatio(), 0.0);
        strict.setVisibleWidth(5);
        // With the default interact status, width alone is not enough; setting height as well
        // makes the exposure count as visible.
        assertFalse(strict.isVisibleEnough());
        strict.setVisibleHeight(5);
        assertTrue(strict.isVisibleEnough());

        info.setInteractStatus(2);
        ReportExtraFiller loose = new ReportExtraFiller(info);
        loose.setVisibleWidth(5);
        // After setInteractStatus(2), width alone is enough.
        assertTrue(loose.isVisibleEnough());
        loose.setVisibleWidth(-3);
        assertFalse(loose.isVisibleEnough());
        // A negative width reads back as 0 and fails the check.
        assertEquals(0.0, loose.getVisibleWidth(), 0.0);
    }

    @Test
    public void overlaySizesFallBackAndKeepLayoutConstants() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        float density = context.getResources().getDisplayMetrics().density;
        AdOverlay overlay = new AdOverlay(new JSONObject());
        assertTrue(overlay.isIncomplete());
        // Hidden keys all read as "", so the one value fills every field.
        assertEquals(0.5f, new AdOverlay(new JSONObject("{\"\":0.5}")).getRatio(), 0f);
        // The fallback of 40 is converted from dp to pixels with rounding, e.g. density 2 gives
        // (int)(80.5) = 80.
        assertEquals((int) (40 * density + 0.5f), overlay.resolveWidth(context, 40f));
        // A negative fallback of -2, the WRAP_CONTENT value, is passed through unconverted.
        assertEquals(-2, overlay.resolveHeight(context, -2f));

        overlay.applyDefaults(50, -1, 1.5f, "desc");
        // After applyDefaults the stored -1 width wins over the fallback, and the stored 50 height
        // is converted to pixels instead of the fallback of 10.
        assertEquals(-1, overlay.resolveWidth(context, 40f));
        assertEquals((int) (50 * density + 0.5f), overlay.resolveHeight(context, 10f));
        assertEquals(1.5f, overlay.getRatio(), 0f);
        assertEquals("desc", overlay.getDescription());

        overlay.setDescription("own");
        overlay.applyDefaults(0, 0, 0f, "other");
        assertEquals("own", overlay.getDescription());
        // Zero and the new description do not replace a description or ratio that is already set.
        assertEquals(1.5f, overlay.getRatio(), 0f);
    }

    @Test
    public void configDefaultsDependOnPositionType() {
        AdConfig splash = new AdConfig(new JSONObject(), 2, false);
        AdConfig tabbed = new AdConfig(new JSONObject(), 4, true);
        AdConfig plain = new AdConfig(new JSONObject(), 4, false);
        AdConfig sdk = new AdConfig(new JSONObject(), 9, false);

        // Minimum width depends on position type and flag: 383 for type 2, 447 for type 4 with the
        // flag or for type 9, and 511 for type 4 without it.
        assertEquals(383, splash.getMinWidth());
        assertEquals(447, tabbed.getMinWidth());
        assertEquals(511, plain.getMinWidth());
        assertEquals(447, sdk.getMinWidth());
        assertNull(plain.getSdkConfig());
        // Only position type 9 gets an SDK config.
        assertNotNull(sdk.getSdkConfig());
        assertEquals(30, plain.getRatio());
        assertEquals(12, plain.getInterval());
        assertNull(plain.getErrorCode());

        AdInfo info = new AdInfo(new JSONObject(), plain);
        // An AdInfo built from empty JSON has a close delay of 5 and no main ad.
        assertEquals(5, info.getCloseDelay());
        assertNull(info.getMainAd());
    }
}
