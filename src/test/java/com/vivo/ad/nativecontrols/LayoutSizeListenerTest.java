/*
 * Checks that LayoutSizeListener hooks a composition listener onto the LottieShakeView only once
 * its layout reaches at least 176 by 120 dp. onLayoutChange is called with right and bottom equal
 * to the width and height, since left and top are 0.
 */
package com.vivo.ad.nativecontrols;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.widget.LottieShakeView;
import com.vivo.mobilead.util.DensityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutSizeListenerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void shakeViewWaitsForItsAnimationOnlyInALargeEnoughContainer() {
        LottieShakeView shakeView = new LottieShakeView(context);
        LayoutSizeListener listener = new LayoutSizeListener(new NativeAdRequestImpl.NativeAdLoadTask(), context, null,
                shakeView, new AdMaterialInfo(), 0, new AdData());
        // Both limits are converted to px with DensityUtils, the same conversion the listener is
        // checked against.
        int width = DensityUtils.dip2px(context, 176f);
        int height = DensityUtils.dip2px(context, 120f);

        // Each call is one pixel short in one dimension, so no composition listener is registered
        // yet.
        listener.onLayoutChange(shakeView, 0, 0, width - 1, height, 0, 0, 0, 0);
        listener.onLayoutChange(shakeView, 0, 0, width, height - 1, 0, 0, 0, 0);
        assertNull(LottieShakeView.getCompositionListener(shakeView));

        // At exactly the limit the listener is registered, so the comparison includes the limit
        // itself. The CompositionLoadListener refers back to this LayoutSizeListener.
        listener.onLayoutChange(shakeView, 0, 0, width, height, 0, 0, 0, 0);
        CompositionLoadListener waiting = (CompositionLoadListener) LottieShakeView.getCompositionListener(shakeView);
        assertSame(listener, waiting.layoutListener);
    }
}
