// Stand-in for the ad SDK's helper that lays a gesture frame over an end card (not in the source): it adds an empty SlideEnableView over the root and returns its id; no gesture is wired to the listener.
package com.vivo.mobilead.unified.base.widget.click;

import android.content.Context;
import android.view.ViewGroup;

import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.widget.InteractiveAdView;
import com.vivo.mobilead.unified.base.click2.SlideEnableView;
import com.vivo.mobilead.util.ReportValueUtil;

public class ClickViewHelper {
    public static int addClickView(ActionViewClickListener listener, int clickMode, AdMaterialInfo adItem, Context context,
                                   ViewGroup root, InteractiveAdView actionViewManager) {
        SlideEnableView frame = new SlideEnableView(context);
        int id = ReportValueUtil.generateViewId();
        frame.setId(id);
        root.addView(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return id;
    }
}
