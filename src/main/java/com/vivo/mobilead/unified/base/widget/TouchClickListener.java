/*
 * Turns a slide gesture on an ad view into an ad click. From ACTION_DOWN to ACTION_UP it feeds
 * each touch position to the AdViewCallback as a track point. On ACTION_UP it checks, in order,
 * slide distance, whether the ad allows slide clicks, slide angle and, for download ads, install
 * area. Only a gesture that passes all of them reaches the AdClickListener. Every event is
 * consumed, whatever the outcome.
 */
package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.widget.listener.AdClickListener;
import com.vivo.mobilead.unified.base.render.AdViewCallback;
import com.vivo.mobilead.util.ReportValueUtil;

public class TouchClickListener implements View.OnTouchListener {

    private Context context;
    private AdMaterialInfo adItem;
    /**
     * Screen position of the last ACTION_DOWN; the distance and the slide direction on ACTION_UP
     * are measured from it.
     */
    private float downX = 0;
    private float downY = 0;

    private AdViewCallback tracker;

    private AdClickListener listener;

    public TouchClickListener(Context context, AdMaterialInfo adItem, AdViewCallback tracker) {
        this.context = context;
        this.tracker = tracker;
        this.adItem = adItem;
    }

    /**
     * The callback is invoked on every ACTION_UP that passes the checks, so register it before the
     * view receives touches.
     */
    public void setClickCallback(AdClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true even when inactive still consumes the event, so the view's own touch
        // handling never receives it.
        if (context == null)
            return true;

        if (tracker == null || tracker.isPaused()) return true;
        if (adItem == null)
            return true;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();

            // Clearing the track on each down keeps points from earlier gestures out of the angle
            // and area checks.
            tracker.resetTrack();
            tracker.addTrackPoint(new Pair<>(downX, downY));

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float longX, longY;
            longX = event.getRawX();
            longY = event.getRawY();
            tracker.addTrackPoint(new Pair<>(longX, longY));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            float upX, upY;
            upX = event.getRawX();
            upY = event.getRawY();

            tracker.addTrackPoint(new Pair<>(upX, upY));

            // Straight-line distance from down to up: down (100,200) and up (130,240) give
            // sqrt(900 + 1600) = 50.
            double currentDistance = Math.sqrt(Math.pow(upX - downX, 2) + Math.pow(upY - downY, 2));

            if (currentDistance < tracker.getMinDistance()) return true;

            if (!adItem.isSlideClickEnabled()) return true;

            // The value from getSlideAngle is both checked by isValidAngle and reported through
            // setTime.
            double time = tracker.getSlideAngle(adItem);

            if (!tracker.isValidAngle(time)) return true;

            // Stays -1 for ad types other than download ads and type 9. Download ads reach 1 only
            // after passing the install-area check.
            int code = -1;
            if (adItem.isDownloadType(adItem.getAdType())) {
                adItem.isAppDownloadType();
                double slide2Life = tracker.getInstallAreaRatio(adItem);
                if (!tracker.isValidInstallArea(slide2Life)) return true;
                code = 1;
            } else if (adItem.getAdType() == 9) {
                code = 1;
            }

            AdClickInfo adClickInfo = new AdClickInfo();
            // Failures while filling the info are ignored, so the listener gets whatever fields
            // were set before the failure.
            try {
                adClickInfo.setSlideResult(code)
                        .setTime(time)
                        .setRawX((int) event.getRawX())
                        .setRawY((int) event.getRawY())
                        .setX((int) event.getX())
                        .setY((int) event.getY())
                        .setArea(NativeManager.getInstance().getArea(view))
                        .setAdItem(adItem)
                        .setSlideDirection(ReportValueUtil.getSlideDirection(downX, downY, upX, upY))
                        .setJumpResult(NativeManager.getInstance().handlerJump(view));
            } catch (Throwable throwable) {
            }
            listener.onAdClick(view, adClickInfo);


        }
        return true;
    }

}
