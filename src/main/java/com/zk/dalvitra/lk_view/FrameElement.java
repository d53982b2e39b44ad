/*
 * Turns an XML element into a touch-aware container that can paint a bitmap beneath its children,
 * ignore touches that land on the engine's element named "jump", be switched on and off, and
 * report its first layout pass and visibility changes to listeners. initFromXml must run first: it
 * reads the base attributes, optionally hooks the one-shot layout report, applies "bg" as either a
 * color or an engine-loaded bitmap, then builds the children. At each ACTION_DOWN,
 * dispatchTouchEvent checks the enabled flag and then refreshes the "jump" rectangle, which the
 * rest of that gesture keeps reusing.
 */
package com.zk.dalvitra.lk_view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

import com.zk.dalvitra.lk_interfaces.BitmapSource;
import com.zk.dalvitra.lk_sdk.LkEngine;

public class FrameElement extends LkBaseView {
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private VisibilityListener visibilityListener;
    private BitmapSource overlay;
    private boolean enabled = true;
    private Rect hotRect = null;

    public interface VisibilityListener {
        void onChildVisibilityChanged(View view, int visibility);
    }

    public FrameElement(LkEngine adContext) {
        super(adContext);
    }

    // The bounds of the "jump" element are refreshed on ACTION_DOWN; touches inside them are not dispatched.
    private boolean hitsHotRect(MotionEvent event) {
        // Action 0 is ACTION_DOWN, so MOVE and UP events of the same gesture are tested against
        // the rectangle cached here.
        if (event.getAction() == 0) {
            this.hotRect = this.getHotRect(engine.findViewByName("jump"));
        }

        // A null rectangle means there is no hot area, so every touch passes through to the
        // children.
        return this.hotRect != null ? this.hotRect.contains((int)event.getX(), (int)event.getY()) : false;
    }

    // Reports the first global layout pass to the engine when the "viewlistener" attribute is "1".
    private void registerLayoutListener(String viewlistener) {
        try {
            if (!TextUtils.isEmpty(viewlistener) && "1".equals(viewlistener)) {
                this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            LkEngine engine = FrameElement.this.engine;
                            // If the engine or its element listener is missing, nothing is removed
                            // and the callback fires again on the next layout pass.
                            if (engine != null && engine.elementListener != null) {
                                Map<String, String> recordParams = new HashMap<>();
                                if (!TextUtils.isEmpty(FrameElement.this.name)) {
                                    recordParams.put("name", FrameElement.this.name);
                                }

                                recordParams.put("type", "onGlobalLayout");
                                FrameElement.this.engine.elementListener.onElementEvent(FrameElement.this, recordParams);
                                // Removing the listener after the first successful report makes
                                // this a one-shot notification.
                                FrameElement.this.getViewTreeObserver().removeOnGlobalLayoutListener(FrameElement.this.layoutListener);
                                FrameElement.this.layoutListener = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                };
                this.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null for any other view type, and also when no view is named "jump", because
     * instanceof is false for null.
     */
    private Rect getHotRect(View view) {
        if (view instanceof LkBaseView) {
            return engine.getElementRect((LkBaseView)view);
        } else {
            return view instanceof LkContainerView ? engine.getContainerRect((LkContainerView)view) : null;
        }
    }

    public void setVisibilityListener(VisibilityListener l) {
        this.visibilityListener = l;
    }

    public boolean initFromXml(XmlPullParser parser, String xmlPath) {
        try {
            this.parseBaseAttributes(parser);
            this.registerLayoutListener(parser.getAttributeValue(null, "viewlistener"));
            String bg = parser.getAttributeValue(null, "bg");
            if (bg != null) {
                // An empty "bg" value throws here, and the catch at the end turns that into a
                // false result, as does a color string Color.parseColor rejects.
                if (bg.charAt(0) == '#') {
                    this.setBackgroundColor(Color.parseColor(bg));
                } else {
                    this.overlay = engine.loadBitmapSource(bg, this, 3);
                }
            }

            // Parsing children comes last, so background and listener are in place before any
            // child is added.
            boolean parsed = parseChildren(parser, xmlPath);
            if (!parsed) {
                return false;
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void setEnabledMode(String mode) {
        // Any string other than these three leaves the flag unchanged.
        if (mode.equals("true")) {
            this.enabled = true;
        } else if (mode.equals("false")) {
            this.enabled = false;
        } else if (mode.equals("toggle")) {
            this.enabled = !this.enabled;
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!this.enabled) {
            // A disabled frame reports the touch as unhandled and no child sees it.
            return false;
        } else {
            // Touches inside the hot rectangle are likewise reported as unhandled instead of
            // reaching the children.
            return this.hitsHotRect(ev) ? false : super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.overlay != null && this.overlay.getBitmap() != null) {
            // The bitmap is drawn at the view's origin before super.draw, so everything super.draw
            // paints ends up above it.
            canvas.drawBitmap(this.overlay.getBitmap(), 0.0F, 0.0F, null);
        }

        super.draw(canvas);
    }

    @Override
    public boolean isClickable() {
        return this.enabled;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.visibilityListener = null;
        try {
            if (this.getChildCount() > 0) {
                // Errors while removing the children are deliberately ignored.
                this.removeAllViews();
            }
        } catch (Throwable e) {
        }

    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        int currentVisibility = this.getVisibility();
        if (this.visibilityListener != null) {
            // The listener receives the view that changed, which may be an ancestor, together with
            // this frame's own visibility rather than the visibility argument.
            this.visibilityListener.onChildVisibilityChanged(changedView, currentVisibility);
        }

    }
}
