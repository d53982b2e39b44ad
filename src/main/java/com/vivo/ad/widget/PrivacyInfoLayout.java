/*
 * A single horizontal row of small app details: the app alias, the version text and the file size,
 * separated by thin vertical dividers and followed by a PrivacyPermissionBar. The constructor
 * builds all children once. bindData fills them from AdData and hides the whole row when the ad is
 * not valid. applyShadows, setTextColor and setTextSize restyle the three texts and the bar
 * together, leaving the dividers as built.
 */
package com.vivo.ad.widget;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NativeAdUtil;

/**
 * 隐私信息
 */
public class PrivacyInfoLayout extends LinearLayout {
    /**
     * Public so callers can reach the bar directly. The instance shown in the row is the one
     * created in setBottomPrivacy, which replaces the one made in initLayout.
     */
    public PrivacyPermissionBar dialogView;
    private TextView privacyText;
    private TextView versionText;//版本号
    private TextView sizeText;//文件大小

    public PrivacyInfoLayout(Context context) {
        this(context, null);
    }

    public PrivacyInfoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivacyInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts as wrap_content in both directions; a parent adding the row may replace these
        // params.
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setGravity(Gravity.CENTER_VERTICAL);
        initLayout();
    }

    private void initLayout() {
        this.setOrientation(LinearLayout.HORIZONTAL);

        dialogView = new PrivacyPermissionBar(getContext());

        setBottomPrivacy(getContext());
    }

    private void setBottomPrivacy(Context context) {
        LinearLayout.LayoutParams lp;

        // Weight 1 lets the alias take the leftover width. With a single line, end ellipsis and a
        // 6 em cap, a long alias is cut off with an ellipsis.
        LayoutParams textLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        privacyText = new TextView(getContext());
        privacyText.setTextColor(ColorUtils2.parseColorSafe(XorDecoder.decode(new byte[]{}, 213)));
        privacyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        privacyText.setEllipsize(TextUtils.TruncateAt.END);
        privacyText.setMaxEms(6);
        privacyText.setSingleLine();
        privacyText.setLayoutParams(textLp);
        this.addView(privacyText);

        View view = new View(context);
        // Each divider is 1 dp wide and 8 dp tall, with 4 dp on each side, centred vertically
        // among the 9 sp texts.
        lp = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8));
        lp.leftMargin = DensityUtils.dip2px(context, 4);
        lp.rightMargin = DensityUtils.dip2px(context, 4);
        lp.gravity = Gravity.CENTER_VERTICAL;
        view.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 191)));
        this.addView(view, lp);

        versionText = new TextView(context);
        versionText.setTextColor(ColorUtils2.parseColorSafe(XorDecoder.decode(new byte[]{}, 154)));
        versionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        versionText.setMaxEms(7);
        versionText.setSingleLine();
        this.addView(versionText);

        View view1 = new View(context);
        lp = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8));
        lp.leftMargin = DensityUtils.dip2px(context, 4);
        lp.rightMargin = DensityUtils.dip2px(context, 4);
        lp.gravity = Gravity.CENTER_VERTICAL;
        view1.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 106)));
        this.addView(view1, lp);

        sizeText = new TextView(context);
        sizeText.setTextColor(ColorUtils2.parseColorSafe(XorDecoder.decode(new byte[]{}, 19)));
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        sizeText.setMaxEms(5);
        sizeText.setSingleLine();
        this.addView(sizeText);

        // The last divider has only a left margin, so it sits directly against the permission bar.
        View view2 = new View(context);
        lp = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8));
        lp.leftMargin = DensityUtils.dip2px(context, 4);
        lp.gravity = Gravity.CENTER_VERTICAL;
        view2.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 193)));
        this.addView(view2, lp);

        dialogView = new PrivacyPermissionBar(getContext());
        dialogView.setLabelStyle(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 226)), 9);
        // A generated id gives the bar a unique id in the hierarchy.
        dialogView.setId(NativeAdUtil.generateViewId());
        this.addView(dialogView);
    }

    public void bindData(AdData adData, String adTag) {
        // The bar gets the ad data before the validity check, so it is updated even when the row
        // is then hidden.
        dialogView.setAdInfo(adData, adTag);
        if (AdValidUtil.isAdValid(adData) == true) {
            AppAdInfo appInfo = adData.getAppConfig();

            setVisibility(View.VISIBLE);
            // Example: a size of 5,242,880 gives 5120. Anything under 1024, including 0, truncates
            // to 0 and is raised to 1, so the label never shows 0.
            int fileSize = (int) (appInfo.getFileSize() / 1024);//转换为kb
            if (fileSize <= 0) {
                fileSize = 1;
            }
            sizeText.setText(fileSize + XorDecoder.decode(new byte[]{}, 41));
            privacyText.setText(appInfo.getAppAlias());
            // The version label is a fixed prefix followed by the app's version text.
            versionText.setText(XorDecoder.decode(new byte[]{}, 191) + appInfo.getVersionText());
        } else {
            // GONE rather than INVISIBLE, so an invalid ad frees the row's space.
            setVisibility(GONE);
        }
    }

    public void applyShadows() {
        // Each child gets the same shadow: a 1 dp blur and a 1 dp downward offset with no
        // horizontal offset, in a colour fixed per child.
        dialogView.setShadow(DensityUtils.dp2px(getContext(), 1),
                0,
                DensityUtils.dp2px(getContext(), 1),
                Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 211)));
        privacyText.setShadowLayer(DensityUtils.dp2px(getContext(), 1), 0,
                DensityUtils.dp2px(getContext(), 1), Color.parseColor(XorDecoder.decode(new byte[]{}, 189)));
        versionText.setShadowLayer(DensityUtils.dp2px(getContext(), 1),
                0,
                DensityUtils.dp2px(getContext(), 1),
                Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 216)));
        sizeText.setShadowLayer(DensityUtils.dp2px(getContext(), 1),
                0,
                DensityUtils.dp2px(getContext(), 1),
                Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 141)));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDialogListener(AdDetailDialog.AdDialogListener dialogListener) {
        dialogView.setDialogListener(dialogListener);
    }

    /**
     * Overrides the per-text colours set during construction; the dividers keep theirs.
     */
    public void setTextColor(int color) {
        privacyText.setTextColor(color);
        versionText.setTextColor(color);
        sizeText.setTextColor(color);
        dialogView.setTextColor(color);
    }

    /**
     * Values are in sp and replace the initial 9 sp; the dividers stay 8 dp tall regardless.
     */
    public void setTextSize(float textSize) {
        privacyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        versionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        dialogView.setTextSize(textSize);
    }
}
