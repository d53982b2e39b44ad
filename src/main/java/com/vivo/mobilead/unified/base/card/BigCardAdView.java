/*
 * Builds a fixed-size "big card" ad layout inside the inherited container and later fills it from
 * an AdData. The constructor calls initViews once. Each init step creates child views and adds
 * them to the container with RelativeLayout rules that depend on the inherited compact flag. In
 * compact mode the title, rating and info rows sit to the right of the icon; otherwise everything
 * is stacked and centered below it. refreshCloseVisibility then fills those views, stores posId
 * and adInfo for the info-row click handlers, and hands the ad to the bottom action view. The
 * getters report container size in pixels.
 */
package com.vivo.mobilead.unified.base.card;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.MaterialBase;
import com.vivo.ad.model.SpecialMaterial;
import com.vivo.ad.endcard.RatingBar;
import com.vivo.ad.widget.AdGifView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.util.AdDisplayHelper;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.AdSwitchUtil;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ReportValueUtil;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.v1.image.ImageLoader2;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback2;

import java.io.File;

import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 大卡广告布局
 * </pre>
 */
public class BigCardAdView extends AdCloseLayout {

    /**
     * Every child view is created once in the constructor. Afterwards only their content and
     * visibility change, in refreshCloseVisibility and onStatusChanged.
     */
    private AdGifView iconView;
    private TextView titleView;
    private LinearLayout ratingContainer;
    private RatingBar ratingView;
    private TextView scoreView;
    private TextView developerView;
    private TextView sizeView;
    private TextView versionView;
    private TextView privacyView;
    private TextView permissionView;
    private TextView updateView;
    private TextView adTagView;
    /**
     * Bottom strip of the card: it receives the ad, the status counts, the common action text and
     * the widget click listener.
     */
    private BigCardView actionView;

    /**
     * The init steps read the inherited compact field, so they can only run after the super call
     * has received the flag.
     */
    public BigCardAdView(Context context, boolean compact) {
        super(context, compact);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        initViews();
    }

    private void initIconView() {
        // The icon is a 60dp square; the listener is cleared and clickable turned off so the icon
        // itself does not handle taps.
        int iconSize = DensityUtils.dip2px(getContext(), 60);
        iconView = new AdGifView(getContext(), DensityUtils.dip2px(getContext(), 12));
        // A generated id is required because the title, rating, tag and info views all anchor
        // RelativeLayout rules to the icon's id.
        iconView.setId(ReportValueUtil.generateViewId());
        iconView.setOnClickListener(null);
        iconView.setClickable(false);

        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        // Compact places the icon at the top-left, 32dp down and 18dp in; otherwise it is centered
        // horizontally 16.16dp from the top.
        if (compact) {
            iconParams.topMargin = DensityUtils.dip2px(getContext(), 32);
            iconParams.leftMargin = DensityUtils.dip2px(getContext(), 18);
        } else {
            iconParams.topMargin = DensityUtils.dip2px(getContext(), 16.16f);
            iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }

        container.addView(iconView, iconParams);
    }

    private void initTitleView() {
        titleView = new TextView(getContext());
        titleView.setId(ReportValueUtil.generateViewId());
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        titleView.setTextColor(0xff333333);
        titleView.setSingleLine(true);
        // The title sits beside the icon in compact mode, so it is capped at 8 ems instead of 11;
        // longer titles are cut to one line with a trailing ellipsis.
        titleView.setMaxEms(compact ? 8 : 11);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Compact aligns the title's top with the icon and places it 8dp to its right; otherwise
        // it is centered 15.66dp below the icon.
        if (compact) {
            titleParams.addRule(RelativeLayout.ALIGN_TOP, iconView.getId());
            titleParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
            titleParams.leftMargin = DensityUtils.dip2px(getContext(), 8);
        } else {
            titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            titleParams.addRule(RelativeLayout.BELOW, iconView.getId());
            titleParams.topMargin = DensityUtils.dip2px(getContext(), 15.66f);
        }

        container.addView(titleView, titleParams);
    }

    private void initAdTagView() {
        adTagView = new TextView(getContext());
        adTagView.setId(ReportValueUtil.generateViewId());
        adTagView.setIncludeFontPadding(false);
        adTagView.setText(XorDecoder.decode(new byte[]{}, 219));
        adTagView.setTextColor(0xff999999);
        adTagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

        RelativeLayout.LayoutParams adTagParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both modes place the tag below the icon; only the gap differs. Non-compact uses 80.66dp,
        // which puts it under the title, rating (42.66dp) and info row (62dp) that are also
        // stacked below the icon.
        adTagParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (compact) {
            adTagParams.addRule(RelativeLayout.BELOW, iconView.getId());
            adTagParams.topMargin = DensityUtils.dip2px(getContext(), 15.33f);
        } else {
            adTagParams.addRule(RelativeLayout.BELOW, iconView.getId());
            adTagParams.topMargin = DensityUtils.dip2px(getContext(), 80.66f);
        }

        container.addView(adTagView, adTagParams);

    }

    private void initActionView() {
        // The mode value 1 and the rounded background, built from a 14dp value and a translucent
        // black (alpha 0x0D of 0xFF, about 5%), are fixed for every card.
        actionView = new BigCardView(getContext());
        actionView.setBigCardMode(1);
        actionView.setBackground(
                NativeAdUtil.createRoundedBackground(null, DensityUtils.dp2px(getContext(), 14), 0x0D000000));

        // The strip is pinned to the bottom with 4dp on each side. Compact: 123.67 + 8 = 131.67dp
        // of the 269dp container, leaving about 137dp above. Non-compact: 103 + 8 = 111dp of
        // 301.33dp, leaving 190.33dp.
        RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(getContext(), compact ? 123.67f : 103));
        int margin = DensityUtils.dip2px(getContext(), 4);
        actionParams.setMargins(margin, margin, margin, margin);
        actionParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        container.addView(actionView, actionParams);
    }

    /**
     * The row holds the star bar and, 3dp to its right, the numeric score. It starts at rating 0
     * and is filled only when the ad carries app config.
     */
    private void initRatingRow() {
        ratingContainer = new LinearLayout(getContext());
        ratingContainer.setOrientation(LinearLayout.HORIZONTAL);
        ratingContainer.setGravity(Gravity.CENTER);
        ratingContainer.setId(ReportValueUtil.generateViewId());

        ratingView = new RatingBar(getContext());
        ratingView.setFirstNoMargin(true);
        ratingView.setStarSize(10, 10);
        ratingView.setRating(0f);
        ratingContainer.addView(ratingView);

        LinearLayout.LayoutParams pradParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pradParams.setMargins(DensityUtils.dip2px(getContext(), 3), 0, 0, 0);

        scoreView = new TextView(getContext());
        scoreView.setIncludeFontPadding(false);
        scoreView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 210)));
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        ratingContainer.addView(scoreView, pradParams);

        RelativeLayout.LayoutParams ratingParams;
        // Compact puts the row 9dp right of the icon, 55dp from the top. Otherwise the row spans
        // the full width, and its CENTER gravity centers the stars and score 42.66dp below the
        // icon.
        if (compact) {
            ratingParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ratingParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
            ratingParams.leftMargin = DensityUtils.dip2px(getContext(), 9);
            ratingParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            ratingParams.topMargin = DensityUtils.dip2px(getContext(), 55);

        } else {
            ratingParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ratingParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ratingParams.addRule(RelativeLayout.BELOW, iconView.getId());
            ratingParams.topMargin = DensityUtils.dip2px(getContext(), 42.66f);
        }

        container.addView(ratingContainer, ratingParams);

        // 默认隐藏评分
        ratingContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * The order matters. The icon must exist first because every later step reads its id, and the
     * compact info row aligns to the title's id. The action view is added last, so it draws above
     * any view it overlaps.
     */
    private void initViews() {
        initIconView();
        initTitleView();
        initRatingRow();
        initInfoRow();
        initAdTagView();
        initActionView();
    }

    /**
     * This is also called from refreshCloseVisibility with a SpecialMaterial status and false; it
     * only forwards the values to the action view.
     */
    @Override
    public void onStatusChanged(int group, boolean isUnified) {
        actionView.setCount(group, isUnified);
    }

    @Override
    public void refreshCloseVisibility(AdData adData, String adPosId) {
        // Super runs first. The method then returns early without touching any view when adData or
        // its ad info is null, when the policy is null, or when isNotReady() is false.
        super.refreshCloseVisibility(adData, adPosId);
        if (adData == null || adData.getAdInfo() == null) {
            return;
        }
        MaterialBase imgInfo = adData.getPolicy();
        if (imgInfo == null || !imgInfo.isNotReady()) {
            return;
        }
        
        // posId and adInfo are stored only after the checks pass, so the info-row click handlers
        // report the last ad that got this far.
        this.posId = adPosId;
        this.adInfo = adData;

        int policyLevel = adData.getPolicyLevel();
        // The tag flag is true only for policy level 6; the second argument is always false here.
        setTagText(policyLevel == 6, false);

        // The icon loads asynchronously. An empty landing-page URL leaves whatever image the icon
        // already had. The loader answers either with a decoded bitmap or with raw bytes plus a
        // temp file, and each case is passed to the matching AdGifView setter.
        String imgUrl = AdDisplayHelper.getLandingPage(adData);
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader2.getInstance().loadWithCallback(imgUrl, new ImageLoadCallback2() {
                @Override
                public void onBitmapLoaded(String url, Bitmap bitmap) {
                    iconView.setImageBitmap(bitmap);
                }

                @Override
                public void onDataLoaded(String url, byte[] imageData, File tmpImgFile) {
                    iconView.setImageData(imageData, tmpImgFile);
                }
            });
        }
        // The ad tag shows only when the ad is a video template and AdSwitchUtil.isFlag2 agrees;
        // otherwise it stays INVISIBLE and keeps its space.
        adTagView.setVisibility(
                adData.isVideoTemplate() && AdSwitchUtil.isFlag2(adData) ?
                        View.VISIBLE : View.INVISIBLE);
        titleView.setText(AdDisplayHelper.getAdTitle(adData));

        // Ratings depend only on app config being present, not on the video-template check below.
        // The float score is printed with String.valueOf, so 4f shows as "4.0" and 4.5f as "4.5".
        AppAdInfo appConfig = adInfo.getAppConfig();
        boolean showRatings = appConfig != null;
        ratingContainer.setVisibility(showRatings ? View.VISIBLE : View.INVISIBLE);
        if (showRatings) {
            float rational = appConfig.getScore();
            ratingView.setRating(rational);
            scoreView.setText(String.valueOf(rational));
        }
        // 视频模版且应用信息有效时展示应用信息
        if (adData.isVideoTemplate() && appConfig != null && AdValidUtil.isAdValid(adData)) {
            developerView.setText(appConfig.getAppAlias());
            // The file size is divided by 1024 before the decoded suffix is appended.
            sizeView.setText((appConfig.getFileSize() / 1024) + XorDecoder.decode(new byte[]{}, 251));
            versionView.setText(StringDecryptorKt.decryptFromBase64(new byte[] {}, 182) + appConfig.getVersionText());
            // This branch sets the developer, size and version texts and makes the privacy,
            // permission and update links visible; the else branch hides all six info views.
            privacyView.setVisibility(View.VISIBLE);
            permissionView.setVisibility(View.VISIBLE);
            updateView.setVisibility(View.VISIBLE);
        } else {
            developerView.setVisibility(View.INVISIBLE);
            sizeView.setVisibility(View.INVISIBLE);
            versionView.setVisibility(View.INVISIBLE);
            privacyView.setVisibility(View.INVISIBLE);
            permissionView.setVisibility(View.INVISIBLE);
            updateView.setVisibility(View.INVISIBLE);
        }

        // SpecialMaterial policies drive the action view through their status; any other policy
        // gets the common action text for its policy level.
        actionView.setAdInfo(adInfo);
        if (imgInfo instanceof SpecialMaterial) {
            onStatusChanged(((SpecialMaterial) imgInfo).getStatus(), false);
        } else {
            setCommonActionText(policyLevel);
        }

        // 容器点击时标记点击区域 1001 后转发给外部监听
        if (imgInfo.isKindTwo()) {
            // The listener is installed only when isKindTwo() is true. It reads
            // widgetClickListener at click time, so a listener set after refresh is still used; a
            // null click info is forwarded unchanged.
            container.setOnADWidgetClickListener(new AdWidgetClickListener() {
                @Override
                public void onClick(View widget, AdClickInfo videoClickInfo) {
                    if (videoClickInfo != null) {
                        videoClickInfo.setClickArea(1001);
                    }
                    if (widgetClickListener != null) {
                        widgetClickListener.onClick(widget, videoClickInfo);
                    }
                }
            });
        }
    }

    @Override
    public JSONObject getBtnCompntInfo() {
        // Describes the action view, not the whole card, as the button component's JSON.
        return ViewPropertyUtil.buildViewInfoJson(actionView);
    }

    @Override
    public int getContainerHeight() {
        // Compact cards are 269dp tall and others 301.33dp; the width is 304dp in both modes.
        return DensityUtils.dip2px(getContext(), compact ? 269 : 301.33f);
    }

    @Override
    public int getContainerRadius() {
        return DensityUtils.dip2px(getContext(), 18);
    }

    @Override
    public int getContainerWidth() {
        return DensityUtils.dip2px(getContext(), 304);
    }

    /**
     * Builds six 9dp labels in translucent black (alpha 0x59, about 35%). All except update carry
     * a trailing indicator drawable with 4dp padding; version carries it only outside compact
     * mode. This must run after initTitleView, because the compact layout aligns to the title's
     * id.
     */
    public void initInfoRow() {

        developerView = new TextView(getContext());
        developerView.setId(ReportValueUtil.generateViewId());
        developerView.setIncludeFontPadding(false);
        developerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        developerView.setTextColor(0x59000000);
        developerView.setSingleLine(true);
        developerView.setMaxEms(5);
        developerView.setEllipsize(TextUtils.TruncateAt.END);
        developerView.setCompoundDrawables(null, null, createIndicatorDrawable(), null);
        developerView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));

        sizeView = new TextView(getContext());
        sizeView.setId(ReportValueUtil.generateViewId());
        sizeView.setIncludeFontPadding(false);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        sizeView.setTextColor(0x59000000);
        sizeView.setMaxLines(1);
        sizeView.setGravity(Gravity.CENTER);
        sizeView.setMaxEms(4);
        // With at most 4 ems, an over-long size string is cut in the middle rather than at the
        // end.
        sizeView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        sizeView.setCompoundDrawables(null, null, createIndicatorDrawable(), null);
        sizeView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));

        versionView = new TextView(getContext());
        versionView.setId(ReportValueUtil.generateViewId());
        versionView.setIncludeFontPadding(false);
        versionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        versionView.setTextColor(0x59000000);
        versionView.setSingleLine(true);
        versionView.setMaxEms(4);
        versionView.setEllipsize(TextUtils.TruncateAt.END);
        // In compact mode version ends the first line and the links start a new line, so it gets
        // no trailing drawable.
        if (!compact) {
            versionView.setCompoundDrawables(null, null, createIndicatorDrawable(), null);
            versionView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        }
        privacyView = new TextView(getContext());
        privacyView.setId(ReportValueUtil.generateViewId());
        privacyView.setIncludeFontPadding(false);
        privacyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        privacyView.setTextColor(0x59000000);
        privacyView.setText(StringDecryptorKt.decryptFromBase64(new byte[] {}, 4));
        privacyView.setCompoundDrawables(null, null, createIndicatorDrawable(), null);
        privacyView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        // Each link first reports ad status with the stored adInfo and posId, then reportEvent
        // with its own index: privacy 0, permission 1, update 2.
        privacyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AdReportHelper3.reportAdStatus2(adInfo, posId);
                reportEvent(0);
            }
        });

        permissionView = new TextView(getContext());
        permissionView.setId(ReportValueUtil.generateViewId());
        permissionView.setIncludeFontPadding(false);
        permissionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        permissionView.setTextColor(0x59000000);
        permissionView.setText(StringDecryptorKt.decryptFromBase64(new byte[] {}, 135));
        permissionView.setCompoundDrawables(null, null, createIndicatorDrawable(), null);
        permissionView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        permissionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AdReportHelper3.reportAdStatus2(adInfo, posId);
                reportEvent(1);
            }
        });

        // Update gets no generated id because no layout rule anchors to it.
        updateView = new TextView(getContext());
        updateView.setIncludeFontPadding(false);
        updateView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        updateView.setTextColor(0x59000000);
        updateView.setText(StringDecryptorKt.decryptFromBase64(new byte[] {}, 160));
        updateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AdReportHelper3.reportAdStatus2(adInfo, posId);
                reportEvent(2);
            }
        });
        RelativeLayout.LayoutParams params;
        View child;
        RelativeLayout targetLayout;
        // Compact uses two lines. Developer, size and version sit 74dp from the top, aligned with
        // the title's left edge. Privacy, permission and update sit below developer, each 4dp
        // right of the previous one.
        if (compact) {
            // Compact mode: place the info items directly in the container
            params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_LEFT, titleView.getId());
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.topMargin = DensityUtils.dip2px(getContext(), 74);
            container.addView(developerView, params);

            params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_TOP, developerView.getId());
            params.addRule(RelativeLayout.RIGHT_OF, developerView.getId());
            params.leftMargin = DensityUtils.dip2px(getContext(), 4);
            container.addView(sizeView, params);

            params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_TOP, developerView.getId());
            params.addRule(RelativeLayout.RIGHT_OF, sizeView.getId());
            params.leftMargin = DensityUtils.dip2px(getContext(), 4);
            container.addView(versionView, params);

            params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_LEFT, developerView.getId());
            params.addRule(RelativeLayout.BELOW, developerView.getId());
            container.addView(privacyView, params);

            params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.RIGHT_OF, privacyView.getId());
            params.addRule(RelativeLayout.ALIGN_TOP, privacyView.getId());
            params.leftMargin = DensityUtils.dip2px(getContext(), 4);
            container.addView(permissionView, params);

            params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.RIGHT_OF, permissionView.getId());
            params.addRule(RelativeLayout.ALIGN_TOP, permissionView.getId());
            params.leftMargin = DensityUtils.dip2px(getContext(), 4);
            // Update's params are only prepared here; the shared addView after the branch adds it.
            targetLayout = container;
            child = updateView;
        } else {
            // Non-compact puts all six labels in one horizontal row with a 4dp gap before each
            // label after developer. The row is centered 62dp below the icon.
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            itemParams.leftMargin = DensityUtils.dip2px(getContext(), 4);

            LinearLayout infoRowContainer = new LinearLayout(getContext());
            infoRowContainer.setId(ReportValueUtil.generateViewId());
            infoRowContainer.setOrientation(LinearLayout.HORIZONTAL);

            infoRowContainer.addView(developerView);
            infoRowContainer.addView(sizeView, itemParams);
            infoRowContainer.addView(versionView, itemParams);
            infoRowContainer.addView(privacyView, itemParams);
            infoRowContainer.addView(permissionView, itemParams);
            infoRowContainer.addView(updateView, itemParams);

            params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.BELOW, iconView.getId());
            params.topMargin = DensityUtils.dip2px(getContext(), 62);
            targetLayout = container;
            child = infoRowContainer;
        }
        // Both branches end here, adding either compact update view or non-compact info row.
        targetLayout.addView(child, params);
    }

    /**
     * Also called from refreshCloseVisibility when the policy is not a SpecialMaterial.
     */
    public void setCommonActionText(int policyLevel) {
        actionView.setCommonActionText(policyLevel);
    }

    @Override
    public void setOnAdWidgetClickListener(AdWidgetClickListener widgetClickListener) {
        // Super stores the listener first. The action view then gets the field's value, which the
        // container listener from refreshCloseVisibility also forwards to.
        super.setOnAdWidgetClickListener(widgetClickListener);
        actionView.setOnADWidgetClickListener(this.widgetClickListener);
    }
}
