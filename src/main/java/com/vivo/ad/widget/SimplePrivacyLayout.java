/*
 * A lighter privacy row with only two texts, an app label and a version text, each followed by a
 * thin divider and then a PrivacyPermissionBar. All children are built in the constructor with
 * fixed 9 sp sizes and fixed colours. Nothing in this class fills the texts, so callers set their
 * content.
 */
package com.vivo.ad.widget;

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

import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NativeAdUtil;

/**
 * 隐私信息
 */
public class SimplePrivacyLayout extends LinearLayout {
    /**
     * Public so callers can bind data or listeners to the bar directly.
     */
    public PrivacyPermissionBar dialogView;
    private TextView privacyText;
    private TextView versionText;//版本号

    public SimplePrivacyLayout(Context context) {
        this(context, null);
    }

    public SimplePrivacyLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimplePrivacyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DensityUtils.dp2px(context, 147);
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The 6 dp top padding pushes the row down from whatever sits above it.
        this.setPadding(0, DensityUtils.dip2px(getContext(), 6), 0, 0);
        this.setGravity(Gravity.CENTER_VERTICAL);
        initLayout();
    }

    private void initLayout() {
        this.setOrientation(LinearLayout.HORIZONTAL);

        dialogView = new PrivacyPermissionBar(getContext());

        setBottomPrivacy(getContext());
    }

    private void setBottomPrivacy(Context context) {
        // The label here has no weight or line limit, so it keeps its full width and the version
        // text absorbs any shortage.
        privacyText = new TextView(context);
        privacyText.setTextColor(ColorUtils2.parseColorSafe(XorDecoder.decode(new byte[]{}, 47)));
        privacyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        this.addView(privacyText);

        View view = new View(context);
        // Dividers are 1 dp by 8 dp with 4 dp side margins, centred vertically.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8));
        lp.leftMargin = DensityUtils.dip2px(context, 4);
        lp.rightMargin = DensityUtils.dip2px(context, 4);
        lp.gravity = Gravity.CENTER_VERTICAL;
        view.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 246)));
        this.addView(view, lp);

        // Weight 1, a single line and end ellipsis let the version text fill the leftover width
        // and truncate when space runs out.
        LayoutParams textLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        versionText = new TextView(getContext());
        versionText.setTextColor(ColorUtils2.parseColorSafe(XorDecoder.decode(new byte[]{}, 54)));
        versionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        versionText.setEllipsize(TextUtils.TruncateAt.END);
        versionText.setSingleLine();
        versionText.setLayoutParams(textLp);
        this.addView(versionText);

        View view1 = new View(context);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8));
        lp1.leftMargin = DensityUtils.dip2px(context, 4);
        lp1.rightMargin = DensityUtils.dip2px(context, 4);
        lp1.gravity = Gravity.CENTER_VERTICAL;
        view1.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 116)));
        this.addView(view1, lp1);

        // This bar replaces the one created in initLayout and is the only bar added to the row.
        dialogView = new PrivacyPermissionBar(getContext());
        dialogView.setLabelStyle(Color.parseColor(XorDecoder.decode(new byte[]{}, 61)), 9);
        // A generated id keeps the bar's id unique in the view hierarchy.
        dialogView.setId(NativeAdUtil.generateViewId());
        this.addView(dialogView);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
