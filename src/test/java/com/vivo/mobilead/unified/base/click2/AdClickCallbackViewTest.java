/*
 * Checks that two clickable widgets, AdClickCallbackView and MultiConstructorClickView, turn
 * performClick into an AdWidgetClickListener call carrying the clicked view and an AdClickInfo.
 * One recorder is shared, so the order of the two reports is checked as well.
 */
package com.vivo.mobilead.unified.base.click2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdClickCallbackViewTest {

    /**
     * Keeps each reported view and its click info side by side, in call order.
     */
    private static class Recorder implements AdWidgetClickListener {
        final List<View> views = new ArrayList<>();
        final List<AdClickInfo> infos = new ArrayList<>();

        @Override
        public void onClick(View view, AdClickInfo clickInfo) {
            views.add(view);
            infos.add(clickInfo);
        }
    }

    @Test
    public void clickableWidgetsReportTheirClickToTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        AdClickCallbackView callbackView = new AdClickCallbackView(context, 12);
        MultiConstructorClickView roundView = new MultiConstructorClickView(context, new float[8]);
        Recorder recorder = new Recorder();
        callbackView.setOnADWidgetClickListener(recorder);
        roundView.setOnADWidgetClickListener(recorder);

        // The callback view is clicked first, so its report must be at index 0.
        callbackView.performClick();
        roundView.performClick();

        assertEquals(2, recorder.views.size());
        assertSame(callbackView, recorder.views.get(0));
        // The callback view fills in its AdClickInfo with itself as the view.
        assertSame(callbackView, recorder.infos.get(0).getView());
        assertSame(roundView, recorder.views.get(1));
        // For the round view, only a non-null click info is required.
        assertNotNull(recorder.infos.get(1));
    }
}
