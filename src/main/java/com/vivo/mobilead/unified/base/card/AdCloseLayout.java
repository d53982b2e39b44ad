/*
 * Builds a card view with a bold tag label above a rounded, shadowed container whose top-right
 * corner holds a close button. The constructor runs setupTagView, setupContainer and
 * addCloseButton in that order; the close button is placed inside container, so container must
 * exist before it is added. Callers then set the public adInfo and posId fields, pick a label with
 * setTagText, wire the close button through setOnCloseClick and may toggle it with
 * refreshCloseVisibility. Sizes come from getContainerWidth, getContainerHeight and
 * getContainerRadius, and the compact flag selects the smaller height and background inset.
 */
package com.vivo.mobilead.unified.base.card;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.MaterialBase;
import com.vivo.ad.widget.AdDetailDialog;
import com.vivo.mobilead.unified.base.click2.WidgetTouchClickView;
import com.vivo.mobilead.unified.base.factory.ActivityUtil;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.widget.ShadowLayout;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.text.TextStyleSpan;

import org.json.JSONObject;

public class AdCloseLayout extends LinearLayout {

    /**
     * Fixed at construction; true selects the 276.33dp container height and 124.33dp background
     * inset instead of 340dp and 188dp.
     */
    public final boolean compact;

    /**
     * Created in setupContainer and wrapped by a ShadowLayout; the close button is a child of this
     * view, not of the outer layout.
     */
    public WidgetTouchClickView container;
    /**
     * Read by reportEvent; refreshCloseVisibility takes its own arguments of the same names and
     * does not update these fields.
     */
    public AdData adInfo ;
    public String posId ;
    public AdWidgetClickListener widgetClickListener;

    /**
     * Assigned by addCloseButton during construction, so after the constructor returns the null
     * checks in this class find it set.
     */
    private ImageView closeButton;
    private TextView tagLabel;

    public AdCloseLayout(Context context, boolean compact) {
        super(context);
        this.compact = compact;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setupTagView();
        setupContainer();
        addCloseButton();
    }

    private void addCloseButton() {
        closeButton = new ImageView(getContext());
        Bitmap img = ResourceUtils.loadBitmap(getContext(), XorDecoder.decode(new byte[]{}, 58));
        closeButton.setImageBitmap(img);
        // 18dp square icon pinned to the container's top-right corner with a 16.33dp inset from
        // both the top and right edges.
        int support = DensityUtils.dip2px(getContext(), 18);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(support, support);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 16.33f);
        layoutParams.rightMargin = DensityUtils.dip2px(getContext(), 16.33f);
        container.addView(closeButton, layoutParams);
    }

    /**
     * Stacks two layers: a top-to-bottom gradient built from an empty color array, and a bitmap
     * drawn at 70% opacity (255 * 0.7 = 178.5, truncated to 178). The bitmap layer gets a bottom
     * inset of 124.33dp when compact and 188dp otherwise, so it covers only the upper part of the
     * card; setupContainer uses the result as the container background.
     */
    public LayerDrawable createBackgroundDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[0]);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),
                ResourceUtils.loadBitmap(getContext(), StringDecryptorKt.decryptFromBase64(new byte[]{}, 156)));
        bitmapDrawable.setAlpha((int) (255 * 0.7));
        bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
        Drawable[] layers = new Drawable[]{gradientDrawable, bitmapDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setLayerInset(1, 0, 0, 0, DensityUtils.dip2px(getContext(), compact ? 124.33f : 188));
        return layerDrawable;
    }

    public void onRefresh() {

    }

    public void onStatusChanged(int index, boolean changed) {

    }

    /**
     * Changes the close button only when adInfo, its getAdInfo() value and its policy are all
     * non-null and the policy reports isNotReady; then the button is shown if the policy is
     * flagged and set to GONE otherwise. In every other case the current visibility stays as it
     * was.
     */
    public void refreshCloseVisibility(AdData adInfo, String posId) {
        if (adInfo != null) {
            if (adInfo.getAdInfo() != null) {
                MaterialBase source = adInfo.getPolicy();
                if (source != null) {
                    if (source.isNotReady()) {
                        closeButton.setVisibility(source.isFlagged() ? VISIBLE : GONE);
                    }
                }
            }
        }
    }

    private void setupTagView() {
        tagLabel = new TextView(getContext());
        // Turning off font padding keeps the text bounds close to the glyphs, so the 11dp gap set
        // in setupContainer is measured from the text rather than from extra font spacing.
        tagLabel.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        tagLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        tagLabel.setIncludeFontPadding(false);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),
                ResourceUtils.loadBitmap(getContext(), XorDecoder.decode(new byte[]{}, 251)));
        // One 13.33dp square drawable instance is used for both the left and right compound
        // drawables, flanking the text with 3dp padding on each side.
        int width = DensityUtils.dip2px(getContext(), 13.33f);
        bitmapDrawable.setBounds(0, 0, width, width);

        tagLabel.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        tagLabel.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 3));
        tagLabel.setCompoundDrawables(bitmapDrawable, null, bitmapDrawable, null);

        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ll.gravity = Gravity.CENTER_HORIZONTAL;
        tagLabel.setLayoutParams(ll);
        addView(tagLabel);
    }

    /**
     * Picks one of three label strings: isTanxAd wins over isAdxa, and the third string is used
     * when both are false. The whole string gets a single bold, colored span with a shadow that
     * uses the 1.33dp dx value. Does nothing when tagLabel is null.
     */
    public void setTagText(boolean isTanxAd, boolean isAdxa) {
        if (tagLabel != null) {
            SpannableString spannableString;
            int textColor = ColorUtils2.parseColorSafe(StringDecryptorKt.decryptFromBase64(new byte[]{}, 163));
            int shadowColor = ColorUtils2.parseColorSafe(StringDecryptorKt.decryptFromBase64(new byte[]{}, 24));
            int dx = DensityUtils.dip2px(getContext(), 1.33f);
            if (isTanxAd) {
                spannableString = new SpannableString(
                        StringDecryptorKt.decryptFromBase64(new byte[]{}, 152));
            } else {
                if (isAdxa) {
                    spannableString = new SpannableString(
                            StringDecryptorKt.decryptFromBase64(new byte[]{}, 136));
                } else {
                    spannableString = new SpannableString(
                            StringDecryptorKt.decryptFromBase64(new byte[]{}, 225));
                }
            }
            spannableString.setSpan(
                    new TextStyleSpan().setBold(true)
                            .setColor(textColor)
                            .setShadow(5, 0, dx, shadowColor),
                    0, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tagLabel.setText(spannableString);
        }
    }

    /**
     * Fixed 330dp width, passed with getContainerHeight when the container is added to the
     * ShadowLayout.
     */
    public int getContainerWidth() {
        return DensityUtils.dip2px(getContext(), 330);
    }

    /**
     * 276.33dp for compact cards, 340dp otherwise; this is the full card height that the
     * background inset is measured against.
     */
    public int getContainerHeight() {
        if (compact) {
            return DensityUtils.dip2px(getContext(), 276.33f);
        }
        return DensityUtils.dip2px(getContext(), 340);
    }

    /**
     * 15dp, passed to both ShadowLayout.setCornerRadius and container.setRadius so the shadow
     * outline and the card corners match.
     */
    public int getContainerRadius() {
        return DensityUtils.dip2px(getContext(), 15);
    }

    /**
     * Returns null in this layout; no button component info is supplied here.
     */
    public JSONObject getBtnCompntInfo() {
        return null;
    }

    /**
     * Builds the background first, then places a container of getContainerWidth by
     * getContainerHeight inside a ShadowLayout with a 10dp shadow radius and zero offset, and adds
     * that below the tag label.
     */
    private void setupContainer() {
        LayerDrawable drawable = createBackgroundDrawable();
        int radius = getContainerRadius();
        int shadowRadius = DensityUtils.dip2px(getContext(), 10);
        ShadowLayout shadowLayout = new ShadowLayout(getContext());
        shadowLayout.setCornerRadius(radius);
        shadowLayout.setShadowRadius(shadowRadius);
        shadowLayout.setShadowColor(ColorUtils2.parseColorSafe(StringDecryptorKt.decryptFromBase64(new byte[]{}, 185)));
        shadowLayout.setShadowOffset(0, 0);
        container = new WidgetTouchClickView(getContext());
        container.setRadius(radius);
        container.setBackground(drawable);
        int containerWidth = getContainerWidth();
        int containerHeight = getContainerHeight();
        shadowLayout.addView(container, containerWidth, containerHeight);

        // Offset the top margin by the shadow radius so the card itself sits 11dp below the tag
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // With 11dp minus the 10dp shadow radius the net margin is about 1dp; it would only turn
        // negative if the shadow radius grew past 11dp.
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 11) - shadowRadius;
        addView(shadowLayout, layoutParams);
    }

    /**
     * Only stores the listener in the public widgetClickListener field.
     */
    public void setOnAdWidgetClickListener(AdWidgetClickListener listener) {
        this.widgetClickListener = listener;
    }

    /**
     * Opens an AdDetailDialog on the tab given by index, using the Activity context resolved from
     * this view; it does nothing unless adInfo is set and passes AdValidUtil.isAdValid.
     */
    public void reportEvent(int index) {
        if (adInfo != null && AdValidUtil.isAdValid(adInfo)) {
            Context context = ActivityUtil.getActivityContext(getContext());
            new AdDetailDialog(context, adInfo, posId).showWithTab(index);
        }
    }

    /**
     * Replaces any click listener set earlier on the close button.
     */
    public void setOnCloseClick(View.OnClickListener editButtonClickListener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(editButtonClickListener);
        }
    }


    /**
     * Thin vertical bar 0.67dp wide by 10dp tall, filled with 0x15000000, i.e. black at alpha 0x15
     * (21 of 255, about 8%). Bounds are set to the intrinsic size so it can be drawn without a
     * layout pass.
     */
    public Drawable createIndicatorDrawable() {
        GradientDrawable vs = new GradientDrawable();
        vs.setShape(GradientDrawable.RECTANGLE);
        vs.setSize(DensityUtils.dip2px(getContext(), 0.67f), DensityUtils.dip2px(getContext(), 10));
        vs.setColor(0x15000000);
        vs.setBounds(0, 0, vs.getIntrinsicWidth(), vs.getIntrinsicHeight());
        return vs;
    }
}
