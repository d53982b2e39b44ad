/*
 * Wraps any given express view in a VivoNativeExpressView at wrap-content size, handing the
 * bidding object to the base class; a null view leaves the container empty.
 */
package com.vivo.mobilead.unified.base.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class ViewContainerView extends VivoNativeExpressView {
    public ViewContainerView(Context context, View expressView, IBidding bidding) {
        super(context, null, bidding);
        if (expressView == null) {
            return;
        }
        addView(expressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
