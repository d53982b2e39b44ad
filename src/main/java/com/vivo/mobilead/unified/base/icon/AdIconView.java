/*
 * Displays an ad icon row made of a fixed-size image and, beside it, a framed container holding a
 * two-line title. The constructors build these children and a click handler that forwards touch
 * data to the listener given to setDownloadListener. bindAd then decides from the ad data whether
 * the title shows; if not, the container and title are hidden and only the icon remains.
 */
package com.vivo.mobilead.unified.base.icon;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AppInfo;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.base.TouchLinearLayout;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.util.AdDisplayHelper;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResourceUtils;

public class AdIconView extends TouchLinearLayout implements S4View {

    /**
     * Receives clicks on the whole view; while it is null, clicks do nothing.
     */
    private AdWidgetClickListener downloadListener;

    public AdIconView(Context context) {
        this(context, null);
    }

    /**
     * Runs the three-argument constructor first, which installs the click handler, then adds the
     * icon before the container so the icon sits left in the horizontal row.
     */
    public AdIconView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
        setOrientation(HORIZONTAL);
        iconView = new ImageView(context);
        iconView.setBackground(new BitmapDrawable(context.getResources(), ResourceUtils.loadBitmap(context, XorDecoder.decode(new byte[]{}, 179))));
        // Both the icon and the container are 60 dp tall, so the two line up.
        LayoutParams layoutParams = new LayoutParams(DensityUtils.dp2px(context,52), DensityUtils.dp2px(context,60));
        addView(iconView,layoutParams);

        container = new FrameLayout(context);
        container.setPadding(0, 0, DensityUtils.dip2px(context, 6.0f), 0);
        container.setBackground(new BitmapDrawable(context.getResources(), ResourceUtils.loadBitmap(context, StringDecryptorKt.decryptFromBase64(new byte[]{}, 124))));

        LayoutParams adParams = new LayoutParams(LayoutParams.WRAP_CONTENT,DensityUtils.dp2px(context,60));
        addView(container, adParams);

        titleView = new TextView(context);
        titleView.setTextColor(ColorUtils2.parseColorSafe(XorDecoder.decode(new byte[]{}, 112)));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // Limits the title to two lines within 36 dip, so longer text wraps inside that block.
        titleView.setMaxWidth(DensityUtils.dip2px(context, 36));
        titleView.setLines(2);

        FrameLayout.LayoutParams textLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLp.gravity = Gravity.CENTER;
        container.addView(titleView, textLp);
    }

    /**
     * Sets up only the click handler; the child views are created afterwards by the two-argument
     * constructor, which bindAd and setScaleType rely on.
     */
    public AdIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (downloadListener != null) {
                // Packs the recorded touch coordinates and the clicked view into the info passed
                // to the listener.
                AdClickInfo adClickInfo = AdClickInfo.create(rawTouchX,rawTouchY,touchX,touchY,true,((ClickConfig) null).clickScene).withView(v);
                downloadListener.onClick(v, adClickInfo);
            }
        }
    })
        ;
    }

    private String bgKeyPrimary = StringDecryptorKt.decryptFromBase64(new byte[]{}, 180);
    private String bgKeySecondary = StringDecryptorKt.decryptFromBase64(new byte[]{}, 253);
    private String iconKey = XorDecoder.decode(new byte[]{}, 88);

    private TextView titleView;
    private ViewGroup container;
    private ImageView iconView;

    /**
     * Only hides views, never shows them; the icon is left visible in every case.
     */
    public void bindAd(AdData data, Context context) {
        if (!SystemUtils.isVivoPhone() || data == null) {
            container.setVisibility(GONE);
            titleView.setVisibility(GONE);
            return;
        }
        boolean useTitleStr = false;
        String title = "";
        // For ads that are neither quick apps nor mini programs, an installed package named by the
        // exposure config suppresses the title; a null config checks an empty name.
        if (!data.isQuickApp() && !data.isMiniProgram()) {
            AppInfo adMark = data.getExposureConfig();
            useTitleStr = CommonHelper.isPackageInstalled(context, adMark == null ? "" : adMark.getPackageName());
        }
        // Example: a regular app ad whose package is not installed takes its title from the ad
        // info if the vivo feature check passes, while an installed one keeps an empty title and
        // is hidden.
        if (!useTitleStr && !data.isQuickApp() && !data.isMiniProgram() && !data.isWebAd()) {
            AdConfig config = data.getAdInfo();
            if (AdDisplayHelper.canUseVivoFeature(config)) {
                title = config == null ? "" : config.getTitle();
            }
        }
        // A null or empty title, including one from getTitle, hides the container.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            container.setVisibility(GONE);
            titleView.setVisibility(GONE);
        }
    }

    public void setDownloadListener(AdWidgetClickListener listener) {
        this.downloadListener = listener;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        iconView.setScaleType(scaleType);
    }
}
