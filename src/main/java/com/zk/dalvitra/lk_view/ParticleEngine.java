/*
 * Animates particles, each stored as a LayoutState, along random cubic Bezier paths that spread
 * out from a start point, shrinking them on each step and removing them from the list once they
 * reach zero size. updateParticles is meant to be called once per frame with a shared config. On a
 * particle's first step it picks a lifetime (startY) and the four curve points. On every step it
 * advances the progress counter (rotation) by timeStep, samples the curve at rotation/startY, and
 * writes a square bounds rectangle whose side is width. A single Paint with a solid blur mask is
 * kept for drawing.
 */
package com.zk.dalvitra.lk_view;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ParticleEngine {
    public Paint paint;
    /**
     * The single Random here supplies every lifetime, radius, point and sign used below.
     */
    public Random random = new Random();

    public ParticleEngine() {
        this.initPaint();
    }

    // Point on the cubic Bezier curve p0 -> c0 -> c1 -> p1 at parameter t.
    public final Point bezierPoint(float t, Point p0, Point c0, Point c1, Point p1) {
        // These are the Bernstein weights; at t = 0.5 they are 0.125, 0.375, 0.375 and 0.125. Each
        // partial sum is truncated to int, so small rounding errors add up.
        float u = 1.0F - t;
        float u2 = u * u;
        float u3 = u2 * u;
        float t2 = t * t;
        float t3 = t2 * t;
        Point m = new Point((int)(p0.x * u3), (int)(p0.y * u3));
        m.x = (int)((float)m.x + (float)c0.x * (u2 * 3.0F * t));
        m.y = (int)((float)m.y + (float)c0.y * (u2 * 3.0F * t));
        m.x = (int)((float)m.x + (float)c1.x * (u * 3.0F * t2));
        m.y = (int)((float)m.y + (float)c1.y * (u * 3.0F * t2));
        m.x = (int)((float)m.x + (float)p1.x * t3);
        m.y = (int)((float)m.y + (float)p1.y * t3);
        return m;
    }

    public final Point randomPointOnCircle(int cx, int cy, int radius) {
        // Random.nextInt needs a positive bound; with radius 1, randX is always 0 and randY is 1.
        if (radius <= 0) {
            radius = 1;
        }

        int randX = this.random.nextInt(radius);
        // randY completes the right triangle, so for radius 5 and randX 3 the point is (cx±3,
        // cy±4), which lies on the circle up to truncation.
        int randY = (int)Math.sqrt((double)(radius * radius - randX * randX));
        randX = cx + this.randomSign(randX);
        randY = cy + this.randomSign(randY);
        return new Point(randX, randY);
    }

    public Paint getPaint() {
        return this.paint;
    }

    public final int randomRange(int a, int t) {
        // With a non-zero t the bound is a/4, otherwise a; a bound of zero or less makes nextInt
        // throw.
        return this.random.nextInt(t != 0 ? a / 4 : a);
    }

    public final void initPaint() {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setMaskFilter(new BlurMaskFilter(5.0F, BlurMaskFilter.Blur.SOLID));
    }

    // Advances every particle along its curve, shrinks it, and drops the ones that have shrunk away.
    public void updateParticles(List<LayoutState> mStates, ParticleConfig config) {
        if (config != null) {
            Iterator<LayoutState> iterator = mStates.iterator();

            while(true) {
                LayoutState layoutState;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    layoutState = iterator.next();
                    if (layoutState.startY == 0.0F) {
                        // Roughly 14 times in 15, the lifetime bound is range/16, and otherwise it
                        // is range/4. For range 160 that gives 1..10 or 1..40 steps, and ranges
                        // below 16 can give a zero bound.
                        layoutState.startY = this.randomRange(config.range / 4, this.random.nextInt(15)) + 1;
                    }

                    // A rotation of zero marks a particle that has no path yet; the end point then
                    // lies startY away from the origin, with one control point near the origin and
                    // the other near the end point.
                    if (layoutState.rotation == 0.0F) {
                        // This value is also a nextInt bound and must come out at least 1.
                        int mnValue = (int)((float)config.range / config.spreadDivisor.getValue());
                        layoutState.originPoint = new Point((int)layoutState.alpha, (int)layoutState.height);
                        layoutState.endPoint = this.randomPointOnCircle(layoutState.originPoint.x, layoutState.originPoint.y, (int)layoutState.startY);
                        layoutState.anchorPoint = this.randomPointOnCircle(layoutState.originPoint.x, layoutState.originPoint.y, this.random.nextInt(mnValue));
                        layoutState.centerPoint = this.randomPointOnCircle(layoutState.endPoint.x, layoutState.endPoint.y, this.random.nextInt(mnValue));
                    }

                    layoutState.rotation += config.timeStep.getValue();
                    Point pixelPoint = this.bezierPoint(layoutState.rotation / layoutState.startY, layoutState.originPoint, layoutState.anchorPoint, layoutState.centerPoint, layoutState.endPoint);
                    // With startY 10 and timeStep 1, t runs from 0.1 to 1.0 while the particle
                    // shrinks, and on step 11 every field is reset to zero.
                    if (layoutState.rotation <= layoutState.startY) {
                        float shrink = config.shrinkStep.getValue();
                        layoutState.width -= shrink;
                        layoutState.startX -= shrink;
                    } else if (layoutState.rotation >= layoutState.startY) {
                        layoutState.rotation = layoutState.startY = layoutState.width = layoutState.startX = 0.0F;
                    }

                    layoutState.bounds.left = pixelPoint.x;
                    layoutState.bounds.top = pixelPoint.y;
                    layoutState.bounds.right = layoutState.bounds.left + (int)layoutState.width;
                    layoutState.bounds.bottom = layoutState.bounds.top + (int)layoutState.width;
                } while(!(layoutState.width <= 0.0F) && !(layoutState.startX <= 0.0F));

                iterator.remove();
            }
        }
    }

    public final int randomSign(int mnValue) {
        return this.random.nextBoolean() ? mnValue : 0 - mnValue;
    }
}
