/*
 * Collects the touch track of a slide gesture on an ad view and decides whether that slide counts.
 * Callers clear the track with resetTrack and append points with addTrackPoint. They then measure
 * the slide with getSlideAngle and getInstallAreaRatio and test the results with isValidAngle and
 * isValidInstallArea, which read the angle bounds, extent and scale set through the setters. Only
 * the first and last recorded points affect either measure.
 */
package com.vivo.mobilead.unified.base.render;

import android.util.Pair;
import android.view.View;

import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.VideoAd;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.unified.base.view.AdCoverView;
import com.vivo.mobilead.unified.base.widget.listener.AdClickListener;

import java.util.ArrayList;
import java.util.List;

public class AdViewCallback {
    private final ViewBase viewBase;
    private final View view;
    private final List<Pair<Float, Float>> trackPoints = new ArrayList<>();
    private AdMaterialInfo endCard;
    private VideoAd videoAd;
    private AdCoverView coverView;
    private AdClickListener clickListener;
    private VafContext vafContext;
    private int interactionType;
    private int gestureType;
    /**
     * Both bounds start at -1, which isValidAngle treats as no angle limit until both are set to
     * non-negative values.
     */
    private float startValue = -1;
    private float endValue = -1;
    private float scaledExtent;
    private float maxDistance;
    private float scale = 1f;
    private boolean paused;

    public AdViewCallback(ViewBase viewBase, View view) {
        this.viewBase = viewBase;
        this.view = view;
    }

    public void setEndCard(AdMaterialInfo endCard) {
        this.endCard = endCard;
    }

    public void setVideoAd(VideoAd videoAd) {
        this.videoAd = videoAd;
    }

    public void setCoverView(AdCoverView coverView) {
        this.coverView = coverView;
    }

    public void setClickListener(AdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setVafContext(VafContext vafContext) {
        this.vafContext = vafContext;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setGestureType(int gestureType) {
        this.gestureType = gestureType;
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
    }

    public void setScaledExtent(float scaledExtent) {
        this.scaledExtent = scaledExtent;
    }

    public void setMaxDistance(float maxDistance) {
        this.maxDistance = maxDistance;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * A positive scale multiplies the extent, so extent 50 and scale 2 give 100; a scale of zero
     * or below leaves the extent unscaled at 50.
     */
    public float getMinDistance() {
        return scale > 0 ? scaledExtent * scale : scaledExtent;
    }

    public void resetTrack() {
        trackPoints.clear();
    }

    public void addTrackPoint(Pair<Float, Float> point) {
        // Points with a null pair or a null coordinate are dropped, so the unboxing in the angle
        // and length math never meets a null.
        if (point != null && point.first != null && point.second != null) {
            trackPoints.add(point);
        }
    }

    public int getTrackSize() {
        return trackPoints.size();
    }

    // direction of the slide from its first to its last point: degrees 0..360, counter-clockwise from the right; -1 without a slide
    public double getSlideAngle(AdMaterialInfo item) {
        if (trackPoints.size() < 2) {
            return -1;
        }
        Pair<Float, Float> first = trackPoints.get(0);
        Pair<Float, Float> last = trackPoints.get(trackPoints.size() - 1);
        // The y difference is taken first minus last because screen y grows downward. A slide from
        // (0,100) to (100,0) gives atan2(100,100), which is 45 degrees, and a slide straight down
        // gives -90, which is shifted to 270.
        double angle = Math.toDegrees(Math.atan2(first.second - last.second, last.first - first.first));
        return angle < 0 ? angle + 360 : angle;
    }

    // the ad's angle range (-1: no limit)
    public boolean isValidAngle(double angle) {
        // The -1 returned for a short track always fails here. Bounds are inclusive, so a range of
        // 30 to 150 accepts both 30 and 150.
        if (angle < 0) {
            return false;
        }
        if (startValue < 0 || endValue < 0) {
            return true;
        }
        return angle >= startValue && angle <= endValue;
    }

    // length of the slide from its first to its last point
    public double getInstallAreaRatio(AdMaterialInfo item) {
        // Fewer than two points gives 0; a slide from (0,0) to (30,40) gives 50.
        if (trackPoints.size() < 2) {
            return 0;
        }
        Pair<Float, Float> first = trackPoints.get(0);
        Pair<Float, Float> last = trackPoints.get(trackPoints.size() - 1);
        return Math.hypot(last.first - first.first, last.second - first.second);
    }

    public boolean isValidInstallArea(double distance) {
        return distance >= getMinDistance();
    }
}
