/*
 * A TextView that feeds each touch reaching its onTouchEvent into a ViewClickInfo and stores the
 * final lift-off position in view-local and screen coordinates. getClickInfo returns the
 * recording, and the other getters describe visible bounds, alpha, visibility and overlapping
 * views.
 */
package com.vivo.mobilead.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.vivo.mobilead.listener.ClickInfoProvider;
import com.vivo.mobilead.model.ViewClickInfo;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;

import org.json.JSONArray;

/**
 * 触摸点信息
 *
 */
public class TouchTextView extends TextView implements ClickInfoProvider {
    private final ViewClickInfo clickInfo = new ViewClickInfo();

    /** 相对控件的触摸点坐标*/
    public int touchX = -999;
    /**
     * Remains -999 until the view itself handles an ACTION_UP.
     */
    public int touchY = -999;
    /** 相对屏幕的触摸点坐标*/
    public int rawTouchX = -999;
    public int rawTouchY = -999;

    /**
     * There is only the three-argument constructor, and LayoutInflater calls the (Context,
     * AttributeSet) form, so XML inflation cannot create this class.
     */
    public TouchTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 控件的遮挡信息
     */
    public JSONArray getAreaCover() {
        return ViewPropertyUtil.getOverlappingViewsInfo(this);
    }

    @Override
    public ViewClickInfo getClickInfo() {
        // Returns copyAndReset's result rather than the field.
        return clickInfo.copyAndReset();
    }

    /**
     * 控件的位置及大小
     */
    public Rect getLocation() {
        Rect rect = new Rect();
        // The visible/not-visible result of getGlobalVisibleRect is dropped.
        getGlobalVisibleRect(rect);
        return rect;
    }

    /**
     * 控件的透明度
     */
    public int getViewAlpha() {
        return ViewPropertyUtil.getEffectiveAlphaPercent(this);
    }

    /**
     * 控件的可见性
     */
    public int getVisible() {
        return ViewPropertyUtil.getEffectiveVisibility(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onTouchEvent is skipped when an OnTouchListener returns true, and so is this recording.
        clickInfo.onTouchEvent(event);
        int action = event.getAction();
        if (MotionEvent.ACTION_UP == action) {
            // getX is relative to the text view, while getRawX is relative to the screen; both are
            // truncated to int.
            touchX = (int) event.getX();
            touchY = (int) event.getY();

            rawTouchX = (int) event.getRawX();
            rawTouchY = (int) event.getRawY();
        }
        return super.onTouchEvent(event);
    }

}
