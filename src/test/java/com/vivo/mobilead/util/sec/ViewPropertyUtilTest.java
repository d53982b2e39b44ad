/*
 * Tests two parts of ViewPropertyUtil. fillClickInfo copies touch data from a view implementing
 * ClickInfoProvider into an AdClickInfo, truncating coordinates to int and deriving duration and
 * distance. applyClickZones checks the appearance of the clicked view's parent against limits held
 * in the ad's config, and reports the matching zone with the highest rank as hitType and hitItem.
 * The test builds that config by reflection: the zones are AdCountdownItems inside an AdItemGroup,
 * the limits are an AdPlaybackConfig, and an AdContainer attaches both to the AdConfig.
 */
package com.vivo.mobilead.util.sec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdContainer;
import com.vivo.ad.model.AdCountdownItem;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdItemGroup;
import com.vivo.ad.model.AdPlaybackConfig;
import com.vivo.mobilead.listener.ClickInfoProvider;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ViewClickInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewPropertyUtilTest {

    /**
     * A FrameLayout that hands out click info the test fills in directly, so no touch events are
     * needed.
     */
    static class TouchView extends FrameLayout implements ClickInfoProvider {
        final ViewClickInfo info = new ViewClickInfo();

        TouchView(Context c) {
            super(c);
        }

        @Override
        public ViewClickInfo getClickInfo() {
            return info;
        }
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    /**
     * Makes a zone item whose type goes in skipSeconds and whose rank goes in countdown, the
     * fields the code under test reads for those roles.
     */
    private static AdCountdownItem zone(int type, int rank) throws Exception {
        AdCountdownItem item = new AdCountdownItem(new JSONObject());
        set(item, "skipSeconds", type);
        set(item, "countdown", rank);
        return item;
    }

    /**
     * Puts the given zones and a fixed set of limits into an AdData. With a 100 by 100 child in a
     * 200 by 200 parent at alpha 1 and scale 1, no width, height, alpha or scale-x limit is
     * crossed, so an untouched layout matches no zone.
     */
    private static AdData adWithZones(AdCountdownItem... zones) throws Exception {
        AdPlaybackConfig limits = new AdPlaybackConfig(new JSONObject());
        set(limits, "immersiveBar", -1L);                 // exposure count limit
        set(limits, "immersiveBarConnectTimeout", 50L);   // alpha percent at or below
        set(limits, "immersiveBarReadTimeout", 10L);      // width at or below
        set(limits, "net", 10000L);                       // width at or above
        set(limits, "v", 10L);                            // height at or below
        set(limits, "temp", 10000L);                      // height at or above
        set(limits, "immersiveBarConnectTimeoutF", 0.1f); // scale x at or below
        set(limits, "immersiveBarReadTimeoutF", 10f);     // scale x at or above
        set(limits, "configConnectTimeoutF", 0.1f);
        set(limits, "configReadTimeoutF", 10f);
        AdItemGroup group = new AdItemGroup(new JSONObject());
        List<AdCountdownItem> items = new ArrayList<>();
        for (AdCountdownItem z : zones) {
            items.add(z);
        }
        set(group, "items", items);
        AdContainer container = new AdContainer(new JSONObject());
        set(container, "primaryAd", group);
        set(container, "secondaryAd", limits);
        AdConfig config = new AdConfig(new JSONObject(), 0, false);
        set(config, "appInfo", container);
        AdData ad = new AdData();
        ad.setAdInfo(config);
        return ad;
    }

    @Test
    public void theClickInfoIsTakenFromTheTouchedViewAndTheBannerGeometry() {
        Context c = RuntimeEnvironment.getApplication();
        TouchView button = new TouchView(c);
        button.info.setDownX(10.6f);
        button.info.setDownY(20f);
        button.info.setUpX(13.4f);
        button.info.setUpY(24f);
        button.info.setDownTime(1000L);
        button.info.setUpTime(1250L);
        button.info.setTouchEnded(true);
        FrameLayout banner = new FrameLayout(c);
        banner.layout(0, 0, 300, 100);

        AdClickInfo info = ViewPropertyUtil.fillClickInfo(new AdData(), null, button, banner);

        // Coordinates are truncated, not rounded: 10.6 becomes 10 and 13.4 becomes 13.
        assertEquals(10, info.downX);
        assertEquals(13, info.upX);
        assertEquals(24, info.upY);
        // duration is up time minus down time, 1250 - 1000 = 250 ms. distance is the straight line
        // between the two points, hypot(2.8, 4), about 4.88.
        assertEquals(250L, info.duration);
        assertEquals(Math.hypot(13.4 - 10.6, 4), info.distance, 0.001);
        // touchEnded true is stored as 1.
        assertEquals(1, info.touchEnded);
        assertEquals(0, info.hasStackTrace);
        assertNotNull(info.visibleRect);
        // A bare AdData carries no zones, so no zone is reported.
        assertEquals(0, info.hitType);
    }

    @Test
    public void theSuspiciousZoneWithTheHighestRankIsReportedFromTheParentsLook() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        AdCountdownItem faint = zone(8, 2);
        AdCountdownItem scaled = zone(6, 5);
        // The zones, given as type and rank: 8 with rank 2, 6 with rank 5, and 4 with rank 9.
        AdData ad = adWithZones(faint, scaled, zone(4, 9));
        FrameLayout parent = new FrameLayout(c);
        FrameLayout child = new FrameLayout(c);
        parent.addView(child);
        parent.layout(0, 0, 200, 200);
        child.layout(0, 0, 100, 100);

        AdClickInfo clean = new AdClickInfo();
        ViewPropertyUtil.applyClickZones(ad, child, clean);
        assertEquals(0, clean.hitType);

        // Parent alpha 0.4 is 40 percent, at or below the 50 percent limit, so the type 8 zone
        // matches even though only the parent was faded and not the clicked child.
        parent.setAlpha(0.4f);
        AdClickInfo faded = new AdClickInfo();
        ViewPropertyUtil.applyClickZones(ad, child, faded);
        assertEquals(8, faded.hitType);
        assertSame(faint, faded.hitItem);

        // Scale x 20 is at or above the limit of 10, so the type 6 zone matches too, and with both
        // matching its rank 5 beats rank 2. The type 4 zone, ranked 9, never matches this layout,
        // so rank only chooses among zones that match.
        parent.setScaleX(20f);
        AdClickInfo both = new AdClickInfo();
        ViewPropertyUtil.applyClickZones(ad, child, both);
        assertEquals(6, both.hitType);
        assertSame(scaled, both.hitItem);
    }
}
