/*
 * Shows three small text labels in a centered horizontal row; tapping one records its position,
 * reports through AdReportHelper3.reportAdStatus2 and opens a detail view at that tab. setAdInfo
 * has to be called first, since showDialog does nothing while the ad data is null, and the ad
 * data's isReportSent flag chooses between starting PrivacyPermissionActivity and building an
 * AdDetailDialog. setDialogListener supplies the listener attached to each newly built dialog. The
 * other setters restyle all three labels together, and setLabelStyle also inserts thin divider
 * views between them.
 */
package com.vivo.ad.widget;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sf.jpfcdj.vivo.R;
import com.vivo.ad.model.AdData;
import com.vivo.mobilead.adinterface.PluginResoures;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.factory.ActivityUtil;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.dialogactivity.PrivacyPermissionActivity;

public class PrivacyPermissionBar extends LinearLayout {
    private TextView firstLabel;
    private TextView secondLabel;
    private TextView thirdLabel;

    private AdData adInfo;
    /**
     * Empty rather than null by default, so reports and detail views receive a string even before
     * setAdInfo runs.
     */
    private String adSource= "";

    /**
     * 0, 1 or 2 for the last tapped label; each click handler writes it just before showDialog
     * reads it as the tab index.
     */
    private int selectedIndex;
    /**
     * Replaced by a new dialog on each tap that takes the dialog path.
     */
    private AdDetailDialog permissionDialog;

    private AdDetailDialog.AdDialogListener dialogListener;

    public PrivacyPermissionBar(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Only the one-argument constructor is public, so attrs is always null and defStyle is always
     * 0.
     */
    private PrivacyPermissionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private PrivacyPermissionBar(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // All three labels exist once construction finishes, so the null checks in the setters
        // pass from then on.
        initViews();
    }

    private void initViews() {

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        firstLabel = new TextView(getContext());
        secondLabel = new TextView(getContext());
        thirdLabel = new TextView(getContext());

        // Colors and texts come from byte arrays decoded at runtime; each label starts at 11dip.
        firstLabel.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 213)));
        firstLabel.setText(XorDecoder.decode(new byte[]{}, 163));
        firstLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);

        secondLabel.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 70)));
        secondLabel.setText(XorDecoder.decode(new byte[]{}, 190));
        secondLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);

        thirdLabel.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 158)));
        thirdLabel.setText(StringDecryptorKt.decryptFromBase64(new byte[]{}, 68));
        thirdLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);

        // The first label has spacing only on its right, the middle one on both sides and the last
        // only on its left, which gives 3.5 + 3.5 = 7dp between neighbours.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.gravity = Gravity.CENTER_VERTICAL;
        layoutParams1.rightMargin = DensityUtils.dp2px(getContext(), 3.5f);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER_VERTICAL;
        layoutParams2.leftMargin = DensityUtils.dp2px(getContext(), 3.5f);
        layoutParams2.rightMargin = DensityUtils.dp2px(getContext(), 3.5f);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER_VERTICAL;
        layoutParams3.leftMargin = DensityUtils.dp2px(getContext(), 3.5f);

        // Child order matters: setLabelStyle inserts dividers by index and expects the first,
        // second and third labels at positions 0, 1 and 2.
        addView(firstLabel, layoutParams1);
        addView(secondLabel, layoutParams2);
        addView(thirdLabel, layoutParams3);

        firstLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each label's handler uses the same order: set the index, send the report, then
                // open the view; the report call runs even while adInfo is still null.
                selectedIndex = 0;
                AdReportHelper3.reportAdStatus2(adInfo, adSource);
                showDialog();
            }
        });
        secondLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = 1;
                AdReportHelper3.reportAdStatus2(adInfo, adSource);
                showDialog();
            }
        });
        thirdLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = 2;
                AdReportHelper3.reportAdStatus2(adInfo, adSource);
                showDialog();
            }
        });

        // Left padding of 7dp only; the other sides stay at zero.
        setPadding(DensityUtils.dp2px(getContext(), 7), 0, 0, 0);
    }

    /**
     * Opens the detail view for selectedIndex: with no ad data it returns at once; when the ad
     * data says isReportSent it starts PrivacyPermissionActivity, otherwise it builds a new
     * AdDetailDialog on the activity resolved from this view's context.
     */
    private void showDialog() {
        if (adInfo == null) {
            return;
        }

        if (adInfo.isReportSent()) {
            PrivacyPermissionActivity.start(getContext(), adInfo, adSource, selectedIndex);
        } else {
            permissionDialog = new AdDetailDialog(ActivityUtil.getActivity(getContext()), adInfo, adSource);
            // A listener set after this point reaches only dialogs built on later taps.
            if (dialogListener != null) {
                permissionDialog.setListener(dialogListener);
            }
            if (!permissionDialog.isShowing()) {
                // The dialog opens on the tab matching the tapped label's index.
                permissionDialog.showWithTab(selectedIndex);
            }
        }
    }

    /**
     * Stored and handed to each dialog built afterwards; null leaves new dialogs without a
     * listener.
     */
    public void setDialogListener(AdDetailDialog.AdDialogListener reportTabListener) {
        this.dialogListener = reportTabListener;
    }


    /**
     * Applies one color and one size (in dip) to each label, with underlined text and zero
     * margins, and inserts two 1x8dp divider views with 4dp margins; every call inserts two new
     * divider views.
     */
    public void setLabelStyle(int textColor, int textSize) {

        if (null != firstLabel) {
            firstLabel.setTextColor(textColor);
            firstLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            TextPaint paint = firstLabel.getPaint();
            paint.setColor(textColor);
            paint.setAntiAlias(true);
            paint.setUnderlineText(true);
            paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // New params drop the 3.5dp spacing set in initViews, so the divider margins supply
            // the spacing instead.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.leftMargin = 0;
            lp.rightMargin = 0;
            firstLabel.setLayoutParams(lp);
        }

        final Context context = getContext();
        View divider = new View(context);
        LinearLayout.LayoutParams dividerLp = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 1),
                DensityUtils.dip2px(context, 8));
        dividerLp.leftMargin = DensityUtils.dip2px(context, 4);
        dividerLp.rightMargin = DensityUtils.dip2px(context, 4);
        dividerLp.gravity = Gravity.CENTER_VERTICAL;
        divider.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 5)));
        // Index 1 puts this divider between the first and second labels: the children go from
        // first, second, third to first, divider, second, third.
        addView(divider, 1, dividerLp);

        if (null != secondLabel) {
            secondLabel.setTextColor(textColor);
            secondLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            TextPaint paint = secondLabel.getPaint();
            paint.setColor(textColor);
            paint.setAntiAlias(true);
            paint.setUnderlineText(true);
            paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.leftMargin = 0;
            lp.rightMargin = 0;
            secondLabel.setLayoutParams(lp);
        }

        View divider2 = new View(context);
        LinearLayout.LayoutParams divider2Lp = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 1),
                DensityUtils.dip2px(context, 8));
        divider2Lp.leftMargin = DensityUtils.dip2px(context, 4);
        divider2Lp.rightMargin = DensityUtils.dip2px(context, 4);
        divider2Lp.gravity = Gravity.CENTER_VERTICAL;
        divider2.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 13)));
        // Index 3 counts the divider inserted above, so this one lands between the second and
        // third labels: first, divider, second, divider2, third.
        addView(divider2, 3, divider2Lp);

        if (null != thirdLabel) {
            thirdLabel.setTextColor(textColor);
            thirdLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            TextPaint paint = thirdLabel.getPaint();
            paint.setColor(textColor);
            paint.setAntiAlias(true);
            paint.setUnderlineText(true);
            paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.leftMargin = 0;
            lp.rightMargin = 0;
            thirdLabel.setLayoutParams(lp);
        }
    }

    /**
     * The same shadow radius, offset and color go on every label.
     */
    public void setShadow(float sr, float dx, float dy, int color) {
        if (firstLabel != null) {
            firstLabel.setShadowLayer(sr, dx, dy, color);
        }
        if (secondLabel != null) {
            secondLabel.setShadowLayer(sr, dx, dy, color);
        }
        if (thirdLabel != null) {
            thirdLabel.setShadowLayer(sr, dx, dy, color);
        }
    }

    /**
     * Must come before any tap that should open a detail view, since showDialog returns early
     * while adInfo is null.
     */
    public void setAdInfo(AdData adInfo, String adSource) {
        this.adInfo = adInfo;
        this.adSource = adSource;
    }

    /**
     * Uses LinearLayout's own divider drawing between each pair of children, which is separate
     * from the divider views setLabelStyle inserts; hiding clears both the drawable and the show
     * mode.
     */
    public void setDividerVisible(boolean visible) {
        Drawable divider = PluginResoures.getInstance()
                .getDrawable(getContext(), R.drawable.tuv);
        setDividerDrawable(visible ? divider : null);
        setShowDividers(visible ? SHOW_DIVIDER_MIDDLE : SHOW_DIVIDER_NONE);
    }

    /**
     * Same effect as setTextSize: both apply the value in dip to all three labels.
     */
    public void setPrivacyAndPermissionFontSize(float v) {
        if (firstLabel != null) {
            firstLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, v);
        }
        if (secondLabel != null) {
            secondLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, v);
        }
        if (thirdLabel != null) {
            thirdLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, v);
        }
    }

    /**
     * One color for all three labels; divider views keep their own background color.
     */
    public void setTextColor(int color) {
        if (firstLabel != null) {
            firstLabel.setTextColor(color);
        }
        if (secondLabel != null) {
            secondLabel.setTextColor(color);
        }
        if (thirdLabel != null) {
            thirdLabel.setTextColor(color);
        }
    }

    /**
     * The size is read as dip, so it scales with screen density.
     */
    public void setTextSize(float textSize) {
        if (firstLabel != null) {
            firstLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
        if (secondLabel != null) {
            secondLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
        if (thirdLabel != null) {
            thirdLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
    }
}
