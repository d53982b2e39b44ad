/*
 * Builds a two-row ad info block. The top row holds the headline, alias and a prefixed privacy
 * URL, and the bottom row holds three underlined links that open the ad detail dialog on tabs 0, 1
 * and 2. All children are created and wired once during construction. bindData stores the ad and
 * extra string, then either hides the block for an invalid ad or applies a day or night color set
 * that ends by filling the top-row text.
 */
package com.vivo.mobilead.unified.base.widget;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.widget.AdDetailDialog;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.factory.ActivityUtil;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.DensityUtils;

/**
 * 广告信息视图：上行为标题、副标题与摘要，下行为打开广告详情弹框的链接
 */
public class VerticalAdInfoView extends LinearLayout {

    /**
     * adData and extra hold what bindData last received and are read when a link is clicked, so
     * both are null before the first bind.
     */
    private AdData adData;
    private TextView headlineView;
    private TextView aliasView;
    private TextView privacyUrlView;
    private TextView secondTabLink;
    private TextView firstTabLink;
    private TextView thirdTabLink;
    /**
     * divider1 and divider2 split the top row, and divider3 and divider4 split the bottom row.
     */
    private View divider1;
    private View divider2;
    private View divider3;
    private View divider4;
    private String extra;

    public VerticalAdInfoView(Context context) {
        this(context, null);
    }

    public VerticalAdInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalAdInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Rows stack vertically and are centered. initViews builds both rows and their click
        // handlers.
        setGravity(Gravity.CENTER);


        initViews(context);
    }

    /**
     * 触发广告详情弹框
     * @param tabPosition 广告详情弹框对应tab位置
     */
    private void showDetailDialog(int tabPosition){
        // A new dialog is created for each click from the hosting activity and the stored ad and
        // extra.
        AdDetailDialog adDetailDialog = new AdDetailDialog(ActivityUtil.getActivity(getContext()), this.adData, this.extra);
        if (!adDetailDialog.isShowing()) {
            adDetailDialog.showWithTab(tabPosition);
        }
    }
    private void initViews(Context context) {
        headlineView = new TextView(context);
        aliasView = new TextView(context);
        privacyUrlView = new TextView(context);
        secondTabLink = new TextView(context);
        firstTabLink = new TextView(context);
        thirdTabLink = new TextView(context);
        // Font padding is dropped so the 9dp labels stay close to the 10dp divider height.
        headlineView.setIncludeFontPadding(false);
        aliasView.setIncludeFontPadding(false);
        privacyUrlView.setIncludeFontPadding(false);
        secondTabLink.setIncludeFontPadding(false);
        firstTabLink.setIncludeFontPadding(false);
        thirdTabLink.setIncludeFontPadding(false);

        // 初始化控件展示属性

        headlineView.setMaxLines(1);
        // The headline is capped at 5 ems and the alias at 10, each on one line with a trailing
        // ellipsis. The privacy URL gets no cap, so a long URL can widen the top row.
        headlineView.setMaxEms(5);
        headlineView.setEllipsize(TextUtils.TruncateAt.END);

        aliasView.setMaxLines(1);
        aliasView.setMaxEms(10);
        aliasView.setEllipsize(TextUtils.TruncateAt.END);

        headlineView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        aliasView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        privacyUrlView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        secondTabLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        firstTabLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        thirdTabLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

        // OR-ing keeps existing paint flags and adds an underline to the three links only.
        secondTabLink.setPaintFlags(secondTabLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        firstTabLink.setPaintFlags(firstTabLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        thirdTabLink.setPaintFlags(thirdTabLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Link captions are set once here from the decoder helpers, and theming or binding never
        // changes them.
        secondTabLink.setText(XorDecoder.decode(new byte[]{}, 215));
        firstTabLink.setText(StringDecryptorKt.decryptFromBase64(new byte[]{}, 210));
        thirdTabLink.setText(XorDecoder.decode(new byte[]{}, 234));

        // 初始化分割线
        divider1 = new View(context);
        divider2 = new View(context);
        divider3 = new View(context);
        divider4 = new View(context);

        // One local LayoutParams is shared by all four dividers in both rows: 1dp wide, 10dp tall
        // and 5dp on each side, so each divider takes 11dp of row width. Because it is local, the
        // spacing cannot be changed after construction.
        LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        param.height = DensityUtils.dip2px(context, 10);
        param.width = DensityUtils.dip2px(context, 1);
        // 设置分割线左右margin
        param.leftMargin = DensityUtils.dip2px(context, 5);
        param.rightMargin = DensityUtils.dip2px(context, 5);

        // The top row spans the width and centers the headline, alias and privacy URL, with a
        // divider between each.
        LinearLayout secondLayout = new LinearLayout(context);
        secondLayout.setGravity(Gravity.CENTER);
        secondLayout.setOrientation(HORIZONTAL);

        secondLayout.addView(headlineView);
        secondLayout.addView(divider1, param);
        secondLayout.addView(aliasView);
        secondLayout.addView(divider2, param);
        secondLayout.addView(privacyUrlView);
        addView(secondLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The bottom row orders the links first, second, third, which matches the tab indexes 0,
        // 1, 2 their listeners pass.
        LinearLayout firstLayout = new LinearLayout(context);
        firstLayout.setGravity(Gravity.CENTER);
        firstLayout.setOrientation(HORIZONTAL);

        firstLayout.addView(firstTabLink);
        firstLayout.addView(divider3, param);
        firstLayout.addView(secondTabLink);
        firstLayout.addView(divider4, param);
        firstLayout.addView(thirdTabLink);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The 5dp top margin separates the link row
        // from the info row.
        LayoutParams firstParams = new LayoutParams(-1, -2);
        firstParams.topMargin = DensityUtils.dip2px(context, 5);
        addView(firstLayout, firstParams);

        // 设置控件点击事件
        secondTabLink.setOnClickListener(new View.OnClickListener() {
            // Each link passes a fixed tab index: second 1, first 0, third 2.
            @Override
            public void onClick(View view) {
                showDetailDialog(1);
            }
        });
        firstTabLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDetailDialog(0);
            }
        });
        thirdTabLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDetailDialog(2);
            }
        });
    }

    /**
     * Fills the top row only when the ad and its app config are non-null, with the privacy text
     * built as a decoded prefix followed by the privacy URL. Nothing catches exceptions here, so
     * one raised while filling reaches bindData's caller. str is not read.
     */
    private void fillInfo(AdData adData, String str) {
        if (adData != null && adData.getAppConfig() != null) {
            AppAdInfo appAdInfo = adData.getAppConfig();
            headlineView.setText(appAdInfo.getHeadline());
            aliasView.setText(appAdInfo.getAppAlias());
            privacyUrlView.setText(StringDecryptorKt.decryptFromBase64(new byte[]{}, 216) + appAdInfo.getPrivacyUrl());
        }

    }

    /**
     * Neither theme checks for a missing app config: colors are always applied, and only fillInfo
     * skips the text.
     */
    private void applyDayTheme(AdData adData, String str) {
        // Color.parseColor throws IllegalArgumentException on an unparseable string. It is not
        // caught, so fillInfo would then not run.
        headlineView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 167)));
        aliasView.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 203)));
        privacyUrlView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 224)));
        secondTabLink.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 74)));
        firstTabLink.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 237)));
        thirdTabLink.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 194)));

        // divider1 and divider4 use identical decoder calls and so get the same color.
        divider1.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 96)));
        divider2.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 9)));
        divider3.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 246)));
        divider4.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 96)));

        fillInfo(adData, str);
    }

    private void applyNightTheme(AdData adData, String str) {
        headlineView.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 69)));
        aliasView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 56)));
        privacyUrlView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 192)));
        secondTabLink.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 95)));
        firstTabLink.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 234)));
        thirdTabLink.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 144)));

        divider1.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 239)));
        divider2.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 109)));
        divider3.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 125)));
        divider4.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 37)));
        
        fillInfo(adData, str);
    }

    public void bindData(AdData adData, boolean isNightMode, String str) {
        // Both fields are replaced before the validity check, so an invalid ad still becomes the
        // one the links would pass to the dialog.
        this.adData = adData;
        extra = str;
        // An invalid ad hides the whole block with GONE. Nothing here restores VISIBLE, so a later
        // valid bind leaves it hidden.
        if (AdValidUtil.isAdValid(adData)) {
            if (isNightMode) {
                applyNightTheme(adData, str);
            } else {
                applyDayTheme(adData, str);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

}
