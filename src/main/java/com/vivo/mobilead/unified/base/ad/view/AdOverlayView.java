/*
 * Builds a page overlay of four views in the constructor: a full-size white background, a
 * full-size ad web view, an ad tag at the top left and a close button at the top right. A host
 * RelativeLayout then attaches and detaches them through addViews and removeViews. addViews adds
 * any missing child in that order, so each later view draws above the earlier ones, and it starts
 * the page load only when the web view is newly attached. The other methods pass lifecycle,
 * callback and content calls on to the web view or the tag view.
 */
package com.vivo.mobilead.unified.base.ad.view;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.widget.RoundCornerLayout;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.util.DensityUtils;

public class AdOverlayView {
    private View backgroundView;
    private AdWebView webView;
    private TextView closeButton;
    private RoundCornerLayout tagView;
    /**
     * Field initializers run before the constructor body, so this text is already set when
     * initViews puts it on the close button.
     */
    private String label = StringDecryptorKt.decryptFromBase64(new byte[]{}, 124);

    public AdOverlayView(Context context) {
        initViews(context);
    }

    /**
     * Only creates the views and their layout params, and nothing is attached here. The params are
     * RelativeLayout rules, so the views are meant for a RelativeLayout parent.
     */
    private void initViews(Context context) {
        // 白色背景
        RelativeLayout.LayoutParams rlpWhiteBG = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        backgroundView = new View(context);
        backgroundView.setBackgroundColor(Color.WHITE);
        backgroundView.setLayoutParams(rlpWhiteBG);

        // url 展示 view
        RelativeLayout.LayoutParams rlpAD = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        webView = new AdWebView(context);
        webView.setLayoutParams(rlpAD);

        // 关闭
        closeButton = new TextView(context);

        GradientDrawable closeButtonRGD = new GradientDrawable();
        closeButtonRGD.setShape(GradientDrawable.RECTANGLE);
        closeButtonRGD.setColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 91)));
        closeButtonRGD.setStroke(1, Color.parseColor(XorDecoder.decode(new byte[]{}, 157)));
        // The radius is about half of the button's 25.33dp height (12.67 ≈ 25.33 / 2), which
        // rounds the short ends fully into a pill.
        closeButtonRGD.setCornerRadius(DensityUtils.dp2px(context, 12.67f));

        closeButton.setText(label);
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 102)));
        closeButton.setBackground(closeButtonRGD);

        int width = DensityUtils.dp2px(context, 54.67f);
        int height = DensityUtils.dp2px(context, 25.33f);
        RelativeLayout.LayoutParams rlpCloseButton = new RelativeLayout.LayoutParams(width, height);
        rlpCloseButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlpCloseButton.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The orientation is read once, at construction, giving 20dp in portrait and 24.66dp
        // otherwise. A later rotation does not update this margin.
        int rightMargin = DensityUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT
                ? DensityUtils.dp2px(context, 20)
                : DensityUtils.dp2px(context, 24.66F);
        rlpCloseButton.rightMargin = rightMargin;
        int topMargin = DensityUtils.dip2px(context, 19.33f);
        rlpCloseButton.topMargin = topMargin;
        closeButton.setLayoutParams(rlpCloseButton);

        // 广告标识
        tagView = new RoundCornerLayout(context);
        GradientDrawable rgd = new GradientDrawable();
        rgd.setShape(GradientDrawable.RECTANGLE);
        rgd.setColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 165))); // 背景颜色
        rgd.setStroke(1, Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 215))); // 边框颜色
        rgd.setCornerRadius(DensityUtils.dp2px(context, 3.0f)); // 设置圆角
        tagView.setBackground(rgd);
        tagView.setTextStyle(10, Color.WHITE);

        RelativeLayout.LayoutParams rlpTag = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlpTag.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlpTag.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlpTag.leftMargin = DensityUtils.dip2px(context, 20);
        rlpTag.topMargin = DensityUtils.dip2px(context, 25);
        tagView.setLayoutParams(rlpTag);
    }

    /**
     * Only releases the web view. The views stay in any parent until removeViews is called.
     */
    public void destroy() {
        if (null != webView) {
            webView.destroy();
        }
    }

    public void setFrom(int from) {
        if (null != webView) {
            webView.setFrom(from);
        }
    }

    public void setCloseListener(View.OnClickListener listener) {
        if (null != closeButton) {
            closeButton.setOnClickListener(listener);
        }
    }

    public void removeViews(RelativeLayout parentLayout) {
        if (null == parentLayout) {
            return;
        }

        // ViewGroup.removeView ignores a view that is not its child, so this is harmless when some
        // views were never added.
        parentLayout.removeView(backgroundView);
        parentLayout.removeView(webView);
        parentLayout.removeView(tagView);
        parentLayout.removeView(closeButton);
    }

    public void addViews(RelativeLayout parentLayout, boolean shrinkFlag) {
        if (null == parentLayout) {
            return;
        }

        // Each indexOfChild check makes repeated addViews calls add nothing twice, and it keeps
        // the stacking order: background, web view, tag, then close button on top.
        if (parentLayout.indexOfChild(backgroundView) < 0) {
            parentLayout.addView(backgroundView);
        }

        if (parentLayout.indexOfChild(webView) < 0) {
            parentLayout.addView(webView);
            // The preload flag is reset and the smart page is loaded only on a fresh attach.
            // Calling removeViews and then addViews triggers a new load.
            webView.setPreloadFlag(0);
            webView.loadSmartPage();
        }

        if (parentLayout.indexOfChild(tagView) < 0) {
            parentLayout.addView(tagView);
        }

        // the close button is only shown when the flag is set
        if (shrinkFlag) {
            if (parentLayout.indexOfChild(closeButton) < 0) {
                parentLayout.addView(closeButton);
            }
        } else {
            // With the flag false, an already attached close button is taken off, so the overlay
            // then offers no close control.
            if (parentLayout.indexOfChild(closeButton) >= 0) {
                parentLayout.removeView(closeButton);
            }
        }
    }

    /**
     * webView is always created in the constructor, so this method and setWebCallback call it
     * without a null check. The smart-H5 mode is switched on before each load.
     */
    public void load(AdData adData, String url, BackUrlInfo backUrlInfo, int mediaType, int position) {
        webView.setSmartH5(true);
        webView.load(adData, url, backUrlInfo, mediaType, position);

    }

    public void setWebCallback(WebCallback callback) {
        webView.setWebCallback(callback);
    }

    public void showTag(String iconUrl, String title, String desc) {
        if (null != tagView) {
            // The icon is read from the ResourceCache singleton at call time, so the tag shows
            // whatever bitmap the cache holds for iconUrl at that moment.
            Bitmap bitmap = ResourceCache.getInstance().getBitmap(iconUrl);
            tagView.setContent(bitmap, title, desc, false);
        }
    }

    public void resume() {
        if (null != webView) {
            webView.resumeRefresh();
        }
    }

    /**
     * Attachment is judged by the web view alone. The background, tag and close button are not
     * checked.
     */
    public boolean isAttached(RelativeLayout parentLayout) {
        if (null == parentLayout) {
            return false;
        }

        if (null != webView && parentLayout.indexOfChild(webView) >= 0) {
            return true;
        }

        return false;
    }

    /**
     * Pairs with resume: pauseRefresh here and resumeRefresh there, both guarded the same way.
     */
    public void stop() {
        if (null != webView) {
            webView.pauseRefresh();
        }
    }


}
