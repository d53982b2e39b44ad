// Stand-in for the ad SDK's relocated VirtualView base node (not in the source): holds its layout params, visibility and named children.
package com.vivo.advv.vaf.virtualview.core;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

import java.util.ArrayList;
import java.util.List;

public class ViewBase {
    protected VafContext mContext;
    protected ViewCache mViewCache;
    protected Layout mParent;
    protected Layout.Params mParams;
    protected String mName;
    protected int mVisibility = 1;
    protected int mClickArea;
    protected int mGravity;
    protected int mBackground;
    protected int mBorderTopLeftRadius;
    protected int mBorderTopRightRadius;
    protected int mBorderBottomLeftRadius;
    protected int mBorderBottomRightRadius;
    protected int mAutoDimX;
    protected int mAutoDimY;
    protected float mScaleFactor = 1f;
    protected Object mData;
    protected final List<ViewBase> mSubViews = new ArrayList<>();

    public ViewBase(VafContext context, ViewCache viewCache) {
        this.mContext = context;
        this.mViewCache = viewCache;
    }

    public interface IBuilder {
        ViewBase build(VafContext context, ViewCache viewCache);
    }

    public View getNativeView() {
        return null;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public ViewBase findViewBaseByName(String name) {
        if (name != null && name.equals(mName)) {
            return this;
        }
        for (ViewBase sub : mSubViews) {
            ViewBase found = sub.findViewBaseByName(name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public int getVisibility() {
        return mVisibility;
    }

    public void setVisibility(int visibility) {
        this.mVisibility = visibility;
        View view = getNativeView();
        if (view != null) {
            view.setVisibility(visibility == 1 ? View.VISIBLE : visibility == 0 ? View.INVISIBLE : View.GONE);
        }
    }

    public Layout getParent() {
        return mParent;
    }

    public Layout.Params getComLayoutParams() {
        return mParams;
    }

    public void setComLayoutParams(Layout.Params params) {
        this.mParams = params;
    }

    /**
     * Without a native view this stub gives 0 for width and height, whereas VirtualView's own
     * nodes report the size they measured themselves.
     */
    public int getComMeasuredWidth() {
        View view = getNativeView();
        return view != null ? view.getMeasuredWidth() : 0;
    }

    public int getComMeasuredHeight() {
        View view = getNativeView();
        return view != null ? view.getMeasuredHeight() : 0;
    }

    public int getWidth() {
        return mParams != null ? mParams.mLayoutWidth : 0;
    }

    public int getHeight() {
        return mParams != null ? mParams.mLayoutHeight : 0;
    }

    public int getClickArea() {
        return mClickArea;
    }

    public int getBackground() {
        return mBackground;
    }

    public void setBackground(int background) {
        this.mBackground = background;
    }

    public void setAutoDimX(int autoDimX) {
        this.mAutoDimX = autoDimX;
    }

    public void setAutoDimY(int autoDimY) {
        this.mAutoDimY = autoDimY;
    }

    public ViewCache getViewCache() {
        return mViewCache;
    }

    public VafContext getVafContext() {
        return mContext;
    }

    public void setVData(Object data) {
        this.mData = data;
    }

    public boolean isRtl() {
        View view = getNativeView();
        return view != null && view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public int rp2px(double rp) {
        return mContext != null ? mContext.getViewManager().rp2px(rp) : (int) rp;
    }

    public void reset() {
    }

    /**
     * Every setAttribute and setRPAttribute overload here stores nothing and returns false,
     * whereas VirtualView's ViewBase takes common keys such as background, padding and visibility
     * and returns true for them.
     */
    public boolean setAttribute(int key, int value) {
        return false;
    }

    public boolean setAttribute(int key, float value) {
        return false;
    }

    public boolean setAttribute(int key, String value) {
        return false;
    }

    public boolean setRPAttribute(int key, int value) {
        return false;
    }

    public boolean setRPAttribute(int key, float value) {
        return false;
    }

    public void onParseValueFinished(float rate) {
    }
}
