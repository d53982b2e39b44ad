/*
 * A CommonWebView that records every touch dispatched to it into a ViewClickInfo before the web
 * view handles it. Unlike the other touch views here, it keeps no separate lift-off coordinates,
 * so getClickInfo is the only source of touch data. The getters report visible bounds, effective
 * alpha, visibility and overlapping views through ViewPropertyUtil.
 */
package com.vivo.mobilead.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.listener.ClickInfoProvider;
import com.vivo.mobilead.model.ViewClickInfo;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;

import org.json.JSONArray;

/**
 * 触摸点信息
 */
public class TouchWebView extends CommonWebView implements ClickInfoProvider {
    private final ViewClickInfo viewClickInfo = new ViewClickInfo();

    public TouchWebView(Context context) {
        super(context);
    }

    public TouchWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchWebView(Context context, boolean useJsbridge) {
        super(context, useJsbridge);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Recording in dispatchTouchEvent, before super, captures each event even when the web
        // content consumes it.
        viewClickInfo.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public JSONArray getAreaCover() {
        return ViewPropertyUtil.getOverlappingViewsInfo(this);
    }

    @Override
    public ViewClickInfo getClickInfo() {
        // Passes out copyAndReset's result rather than the field itself.
        return viewClickInfo.copyAndReset();
    }

    public Rect getLocation() {
        Rect rect = new Rect();
        // Whether any part is visible, the boolean getGlobalVisibleRect returns, is not passed on.
        getGlobalVisibleRect(rect);
        return rect;
    }

    public int getViewAlpha() {
        return ViewPropertyUtil.getEffectiveAlphaPercent(this);
    }

    public int getVisible() {
        return ViewPropertyUtil.getEffectiveVisibility(this);
    }
}
