/*
 * Builds one horizontal row of six 9dp text views separated by five thin divider views. Three of
 * the text views are info labels (headline, alias and a prefixed privacy URL), and three are
 * underlined links that each open the ad detail dialog on a different tab. The constructors create
 * and wire every child once. bindData then stores the ad and the extra string, and either hides
 * the row or applies a day or night color set, which ends by filling the label text. applyAltTheme
 * is a third color set that callers invoke directly, and the apply*Layout methods only retune
 * width caps and truncation.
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

public class HorizontalAdInfoView extends LinearLayout {
    public HorizontalAdInfoView(Context context) {
        this(context, null);
    }

    /**
     * Chooses which decoded prefix fillInfo puts before the privacy URL. Only the boolean
     * constructor sets it, after the child views already exist, so it must be set before bindData
     * to have any effect.
     */
    private boolean useApplicationInfo;

    /**
     * The ad last passed to bindData, stored even when invalid. showDetailDialog reads it, so it
     * is null until the first bind.
     */
    private AdData adData;
    private TextView headlineView;
    private TextView aliasView;
    private TextView privacyUrlView;

    /**
     * The extra string from bindData, forwarded to the detail dialog together with adData.
     */
    private String extra;

    private TextView secondTabLink;

    private TextView firstTabLink;
    private TextView thirdTabLink;

    private View divider1;

    private View divider2;
    private View divider3;
    private View divider4;
    private View divider5;

    /**
     * A single LayoutParams instance shared by all five dividers, so when applyAltTheme edits its
     * margins, the spacing of every divider changes at once.
     */
    private LayoutParams dividerParams;
    public HorizontalAdInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 触发广告详情弹框
     * @param tabPosition 广告详情弹框对应tab位置
     */
    private void showDetailDialog(int tabPosition){
        // A fresh dialog is built on each click from the activity behind this view's context and
        // from the fields bindData stored.
        AdDetailDialog adDetailDialog = new AdDetailDialog(ActivityUtil.getActivity(getContext()), this.adData, this.extra);
        if (!adDetailDialog.isShowing()) {
            adDetailDialog.showWithTab(tabPosition);
        }
    }

    public HorizontalAdInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children are laid out left to right and centered. initViews then builds them and adds
        // them in display order.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // 初始化界面
        initViews(context);
    }

    /**
     * 是否使用应用程序信息
     * @param useApplicationInfo true：使用 false：不使用
     */
    public HorizontalAdInfoView(Context context, boolean useApplicationInfo) {
        // Delegates through the one- and two-argument constructors, so all children are built
        // before the flag is stored.
        this(context);
        this.useApplicationInfo = useApplicationInfo;
    }

    private void initViews(Context context) {
        this.headlineView = new TextView(context);
        this.aliasView = new TextView(context);
        this.privacyUrlView = new TextView(context);
        this.secondTabLink = new TextView(context);
        this.firstTabLink = new TextView(context);
        this.thirdTabLink = new TextView(context);
        // Dropping font padding keeps each 9dp label close to its glyph height, near the 10dp
        // divider height.
        this.headlineView.setIncludeFontPadding(false);
        this.aliasView.setIncludeFontPadding(false);
        this.privacyUrlView.setIncludeFontPadding(false);
        this.secondTabLink.setIncludeFontPadding(false);
        this.firstTabLink.setIncludeFontPadding(false);
        this.thirdTabLink.setIncludeFontPadding(false);

        // 初始化控件展示属性
        this.headlineView.setMaxLines(1);
        // The headline is capped at 5 ems and the alias at 10, each on one line with a trailing
        // ellipsis. The apply*Layout methods overwrite these caps.
        this.headlineView.setMaxEms(5);
        this.headlineView.setEllipsize(TextUtils.TruncateAt.END);

        this.aliasView.setMaxLines(1);
        this.aliasView.setMaxEms(10);
        this.aliasView.setEllipsize(TextUtils.TruncateAt.END);

        this.headlineView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        this.aliasView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        this.privacyUrlView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        this.secondTabLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        this.firstTabLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        this.thirdTabLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

        // OR-ing in the underline flag keeps any paint flags already set and adds an underline to
        // the three links only.
        this.secondTabLink.setPaintFlags(this.secondTabLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.firstTabLink.setPaintFlags(this.firstTabLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.thirdTabLink.setPaintFlags(this.thirdTabLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Link captions come from the decoder helpers at construction time, and binding or theming
        // never changes them.
        this.secondTabLink.setText(StringDecryptorKt.decryptFromBase64(new byte[]{}, 114));
        this.firstTabLink.setText(StringDecryptorKt.decryptFromBase64(new byte[]{}, 134));
        this.thirdTabLink.setText(XorDecoder.decode(new byte[]{}, 43));

        // 初始化分割线
        this.divider1 = new View(context);
        this.divider2 = new View(context);
        this.divider3 = new View(context);
        this.divider4 = new View(context);
        this.divider5 = new View(context);

        // Each divider is 1dp wide and 10dp tall with 5dp on each side, so it takes 11dp of row
        // width. Five dividers therefore use 55dp before any text.
        this.dividerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.dividerParams.height = DensityUtils.dip2px(context, 10);
        this.dividerParams.width = DensityUtils.dip2px(context, 1);
        // 设置分割线左右margin
        this.dividerParams.leftMargin = DensityUtils.dip2px(context, 5);
        this.dividerParams.rightMargin = DensityUtils.dip2px(context, 5);

        // 把控件添加到布局
        addView(this.headlineView);
        // Add order fixes the visual order: headline, alias, privacy URL, then the first, second
        // and third links, with a divider between each pair.
        addView(this.divider1, this.dividerParams);
        addView(this.aliasView);
        addView(this.divider2, this.dividerParams);
        addView(this.privacyUrlView);
        addView(this.divider3, this.dividerParams);
        addView(this.firstTabLink);
        addView(this.divider4, this.dividerParams);
        addView(this.secondTabLink);
        addView(this.divider5, this.dividerParams);
        addView(this.thirdTabLink);

        // 设置控件点击事件
        setupClickListeners();
    }

    /**
     * Copies the headline and alias from the app config, and builds the privacy text as a decoded
     * prefix, chosen by useApplicationInfo, followed by the privacy URL. If the ad or its app
     * config is null, nothing changes. str is not read.
     */
    private void fillInfo(AdData adData, String str) {
        if (adData != null && adData.getAppConfig() != null) {
            // Any exception here is swallowed, so labels set before the failure keep the new text
            // and the rest keep their old text.
            try {
                AppAdInfo appAdInfo = adData.getAppConfig();
                headlineView.setText(appAdInfo.getHeadline());
                aliasView.setText(appAdInfo.getAppAlias());
                privacyUrlView.setText(useApplicationInfo ? XorDecoder.decode(new byte[]{}, 212) + appAdInfo.getPrivacyUrl() : XorDecoder.decode(new byte[]{}, 47) + appAdInfo.getPrivacyUrl());
            }catch (Exception e){
                // 忽略数据异常
            }


        }
    }

    private void setupClickListeners(){
        // Each link maps to a fixed tab index: second to 1, first to 0, third to 2. This matches
        // their left-to-right order 0, 1, 2.
        secondTabLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDetailDialog(1);
            }
        });
        firstTabLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDetailDialog(0);
            }
        });
        thirdTabLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDetailDialog(2);
            }
        });
    }

    private void applyDayTheme(AdData adData, String str) {
        // Without an app config, no day colors are applied and no text is filled. The night and
        // alt themes have no such guard.
        if (adData == null || adData.getAppConfig() == null){
            return;
        }

        // Color.parseColor throws IllegalArgumentException for an unparseable string. Nothing
        // catches it, so a failure here stops the method before fillInfo.
        headlineView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 147)));
        aliasView.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 0)));
        privacyUrlView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 139)));
        secondTabLink.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 123)));
        firstTabLink.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 8)));
        thirdTabLink.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 39)));

        // divider1 and divider5 use identical decoder calls, so they get the same color.
        divider1.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 81)));
        divider2.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 100)));
        divider3.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 23)));
        divider4.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 176)));
        divider5.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 81)));

        fillInfo(adData, str);
    }

    /**
     * Colors all nine views without checking the ad, and leaves the null ad or missing config case
     * to fillInfo, which then leaves the text unchanged.
     */
    private void applyNightTheme(AdData adData, String str) {
        headlineView.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 235)));
        aliasView.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 56)));
        privacyUrlView.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 112)));
        secondTabLink.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 155)));
        firstTabLink.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 22)));
        thirdTabLink.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 225)));

        divider1.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 16)));
        divider2.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 4)));
        divider3.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 70)));
        divider4.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 162)));
        divider5.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 25)));

        fillInfo(adData, str);
    }

    /**
     * 标题、副标题和摘要单行显示并限制宽度
     */
    public void applyCompactLayout(){
        // Puts the three info labels on a single ellipsized line each: headline at 5 ems, alias at
        // 9 and privacy URL at 5. The alias cap is one em tighter than the 10 set in initViews.
        headlineView.setSingleLine();
        headlineView.setMaxEms(5);
        headlineView.setEllipsize(TextUtils.TruncateAt.END);
        aliasView.setSingleLine();
        aliasView.setMaxEms(9);
        aliasView.setEllipsize(TextUtils.TruncateAt.END);
        privacyUrlView.setMaxEms(5);
        privacyUrlView.setEllipsize(TextUtils.TruncateAt.END);
        privacyUrlView.setSingleLine();
    }

    /**
     * 绑定数据
     * @param adData
     * @param isNightMode 是否是黑夜模式
     */
    public void bindData(AdData adData,boolean isNightMode, String str) {
        // Both fields are replaced before the validity check, so an invalid ad still replaces the
        // one the links would pass to the dialog.
        this.adData = adData;
        this.extra = str;
        // An invalid ad hides the row with GONE so it takes no space. Nothing here sets it back to
        // VISIBLE, so a later valid bind leaves it hidden.
        if (AdValidUtil.isAdValid(adData)) {
            if (isNightMode) {
                applyNightTheme(adData,str);
            } else {
                applyDayTheme(adData,str);
            }
        }else{
            setVisibility(GONE);
        }
    }

    /**
     * 窄版布局，需要主动调用
     */
    public void applyNarrowLayout() {
        // CSOFF
        aliasView.setMaxEms(6);
        // Narrow preset: headline 4 ems, alias 6 ems, and the privacy URL given a 27dp width and 9
        // ems on one ellipsized line.
        headlineView.setMaxEms(4);
        privacyUrlView.setMaxWidth(DensityUtils.dip2px(getContext(), 27));
        privacyUrlView.setMaxEms(9);
        privacyUrlView.setEllipsize(TextUtils.TruncateAt.END);
        privacyUrlView.setSingleLine();
        // CSON
    }

    /**
     * 宽版布局，需要主动调用
     */
    public void applyWideLayout() {
        // CSOFF
        aliasView.setMaxEms(12);
        // The wide preset changes only the label caps relative to narrow: headline 15 ems and
        // alias 12 ems.
        headlineView.setMaxEms(15);
        privacyUrlView.setMaxWidth(DensityUtils.dip2px(getContext(), 27));
        privacyUrlView.setMaxEms(9);
        privacyUrlView.setEllipsize(TextUtils.TruncateAt.END);
        privacyUrlView.setSingleLine();
        // CSON
    }

    /**
     * 另一套配色，分割线左右margin缩小
     * @param adData
     * @param str
     */
    public void applyAltTheme(AdData adData, String str) {
        // Margins shrink from 5dp to 4dp, so each divider takes 9dp instead of 11dp and the five
        // together give back 10dp of row width. The change reaches every divider through the
        // shared dividerParams at the next layout pass.
        dividerParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
        dividerParams.rightMargin = DensityUtils.dip2px(getContext(), 4);

        // 初始化字体颜色
        headlineView.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 183)));
        aliasView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 152)));
        privacyUrlView.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 254)));
        secondTabLink.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 29)));
        firstTabLink.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 112)));
        thirdTabLink.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 37)));

        // 初始化分割线颜色
        divider1.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 86)));
        divider2.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 210)));
        divider3.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 126)));
        divider4.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 227)));
        divider5.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 189)));

        fillInfo(adData, str);
    }

    /**
     * 中版布局，需要主动调用
     */
    public void applyMediumLayout() {
        // CSOFF
        aliasView.setMaxEms(8);
        // Medium preset: headline 4 ems, alias 8 ems, and the privacy URL given a 52dp maximum
        // width with no ems cap set here.
        headlineView.setMaxEms(4);
        privacyUrlView.setMaxWidth(DensityUtils.dip2px(getContext(), 52));
        privacyUrlView.setEllipsize(TextUtils.TruncateAt.END);
        privacyUrlView.setSingleLine();
        // CSON
    }

    /**
     * 短版截断布局，需要主动调用
     */
    public void applyShortLayout() {
        // CSOFF
        aliasView.setMaxEms(6);
        // The short preset keeps the 52dp privacy width but lets the headline reach 12 ems while
        // the alias drops to 6.
        headlineView.setMaxEms(12);
        privacyUrlView.setMaxWidth(DensityUtils.dip2px(getContext(), 52));
        privacyUrlView.setEllipsize(TextUtils.TruncateAt.END);
        privacyUrlView.setSingleLine();
        // CSON
    }
}
