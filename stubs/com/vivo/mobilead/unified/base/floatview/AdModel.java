// Stand-in for the ad SDK's float-ad view binder (not in the source; its one caller does not tell what it binds): binds nothing.
package com.vivo.mobilead.unified.base.floatview;

import android.content.Context;

import com.vivo.ad.model.VideoAd;
import com.vivo.mobilead.unified.base.widget.listener.AdClickListener;

public class AdModel {
    public static void bindView(AdClickListener clickListener, VideoAd videoAd, Context context, FloatAdView view) {
    }
}
