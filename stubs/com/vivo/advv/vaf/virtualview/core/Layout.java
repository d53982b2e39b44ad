// Stand-in for the ad SDK's relocated VirtualView layout node (not in the source).
package com.vivo.advv.vaf.virtualview.core;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.ViewFactory;

public class Layout extends ViewBase {
    protected int mPaddingTop;

    public Layout(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    public static class Params {
        public int mLayoutWidth;
        public int mLayoutHeight;
        public int mLayoutMarginLeft;
        public int mLayoutMarginRight;
        public int mLayoutMarginTop;
        public int mLayoutMarginBottom;
    }

    public Params generateParams(ViewFactory factory) {
        return new Params();
    }

    public void addView(ViewBase view) {
        mSubViews.add(view);
        view.mParent = this;
    }

    public int getComPaddingTop() {
        return mPaddingTop;
    }
}
