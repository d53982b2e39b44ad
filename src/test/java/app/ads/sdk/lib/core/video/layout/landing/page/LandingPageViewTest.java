/*
 * Checks LandingPageView against a listener that records each callback as a string in events, so
 * assertions compare both the order and the arguments of calls. With a LandingAd, the view is
 * tracked by AdViewManager, loads the landing URL into its WebView child at index 1 and becomes
 * visible when the player reports STOP, reports hide then show on video end, and stops being
 * tracked on release. With a plain AdData it refuses player states, stays GONE, and the first
 * child of its title bar closes it.
 */
package app.ads.sdk.lib.core.video.layout.landing.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.sdk.core.impl.feed.model.AdData;
import app.ads.AdViewManager;
import app.ads.sdk.lib.core.model.LandingAd;
import app.ads.sdk.lib.core.player.state.PlayerState;
import app.ads.sdk.lib.core.result.ResultInfo;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LandingPageViewTest {
    /**
     * Shared by the listener and the assertions; JUnit builds a new instance per test, so each
     * test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    private final IViewListener listener = new IViewListener() {
        @Override
        public void onShow() {
            events.add("show");
        }

        @Override
        public void onHide() {
            events.add("hide");
        }

        @Override
        public void onResult(ResultInfo info, boolean fromLandingPage) {
            // Entries look like "result false true": the handled flag of the info received, then
            // the fromLandingPage argument.
            events.add("result " + info.handled + " " + fromLandingPage);
        }

        @Override
        public void onClose() {
            events.add("close");
        }
    };

    @Test
    public void landingAdPageIsTrackedShownWhenPlaybackEndsAndReleased() {
        LandingAd ad = new LandingAd();
        ad.landingUrl = "https://example.com/landing";
        LandingPageView page = new LandingPageView(RuntimeEnvironment.getApplication(), ad);
        page.setCallback(listener);
        // This initial hide is not reported to the listener, since the first recorded event below
        // is "show".
        page.hide();
        assertNotNull(AdViewManager.getInstance().findTracked(page));

        assertTrue(page.onPlayerState(PlayerState.STOP, 0, 0));
        // Child 1 is the WebView, and its shadow keeps the last URL handed to it, which must be
        // landingUrl.
        assertEquals(ad.landingUrl, shadowOf((WebView) page.getChildAt(1)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("show", events.get(0));

        // Video end produces a hide followed by a show, recorded at indices 1 and 2.
        page.onVideoEnd();
        assertEquals("hide", events.get(1));
        assertEquals("show", events.get(2));

        page.release();
        assertNull(AdViewManager.getInstance().findTracked(page));
    }

    @Test
    public void plainAdIgnoresPlayerStateAndBackWithoutHistoryCloses() {
        LandingPageView page = new LandingPageView(RuntimeEnvironment.getApplication(), new AdData());
        page.setCallback(listener);
        page.hide();

        assertFalse(page.onPlayerState(PlayerState.END, 0, 0));
        assertEquals(View.GONE, page.getVisibility());

        ViewGroup titleBar = (ViewGroup) page.getChildAt(0);
        // Index 0 of the page is the title bar; clicking its first child while the WebView has no
        // history closes the page instead of going back.
        titleBar.getChildAt(0).performClick();
        assertEquals("close", events.get(0));

        ResultInfo info = new ResultInfo();
        info.handled = true;
        // Although handled is true here, the listener receives false for handled and true for
        // fromLandingPage.
        page.onResult(info);
        assertEquals("result false true", events.get(1));
        page.release();
    }
}
