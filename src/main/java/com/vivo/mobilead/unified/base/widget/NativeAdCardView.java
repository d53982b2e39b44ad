/*
 * Builds a white ad card that shows an image, the ad title, a package line or a rating row, and a
 * title strip with the ad label. It reports clicks on the card and its image to clickListener with
 * an AdClickInfo. Callers create the view and then call populate or populateWithDetailButton. Each
 * of these first sets the shared size and margin fields and only then calls the private layout
 * builders, which read those fields. populate picks a vertical or horizontal content block and
 * puts the title strip below it, while populateWithDetailButton puts a text button below a
 * horizontal block.
 */
package com.vivo.mobilead.unified.base.widget;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.widget.AdGifView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.click2.ReportingButtonView;
import com.vivo.mobilead.unified.base.click2.ReportingClickView;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.rounded.RoundCornerView;
import com.vivo.mobilead.util.AdDisplayHelper;
import com.vivo.mobilead.util.AdInfoUtil;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.ReportSignatureUtil;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback2;
import com.vivo.mobilead.util.v1.image.ImageLoader2;

import java.io.File;

/**
 * Rounded-corner card whose children are positioned with RelativeLayout rules such as BELOW, keyed
 * on generated view ids; onClick turns a plain view click into an AdClickInfo report.
 */
public class NativeAdCardView extends RoundCornerView implements View.OnClickListener {

    /**
     * Text size in dip, read only by the detail button: 14 on landscape devices and 16 otherwise,
     * set by both populate methods.
     */
    private float titleTextSize;
    /**
     * Side of the square image in pixels: 50dp in landscape and 41.6dp otherwise, read by both
     * content-layout builders.
     */
    private int imageSize;
    /**
     * Top margin of the horizontal image and base of the text column margin: 12dp after populate,
     * 11dp after populateWithDetailButton.
     */
    private int topMargin;
    /**
     * Cached from getContext in init and used to build most child views.
     */
    private Context context;
    /**
     * 16dp in pixels; field initializers run after super(...) returns and before init, so the
     * value is ready when init passes it to setRadius. It also serves as the detail button's top
     * margin.
     */
    private final int cornerRadius = DensityUtils.dip2px(getContext(), 16f);
    /**
     * Chooses ReportingClickView (true) or ReportingButtonView (false) for the horizontal image;
     * only populate sets it, so populateWithDetailButton on a fresh card gets the button variant.
     */
    private boolean useRoundImage;
    /**
     * Left margin of the horizontal image: 0 after populate, 11dp after populateWithDetailButton.
     */
    private int leftMargin;

    public NativeAdCardView(Context context) {
        this(context, null);
    }

    public NativeAdCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so init runs once per instance.
     */
    public NativeAdCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Gives the card 16dp corners, a generated id for sibling rules, and an opaque white
     * background.
     */
    private void init() {
        this.setRadius(cornerRadius);
        final int id = NativeAdUtil.generateViewId();
        setId(id);
        this.setBackgroundColor(0xFFFFFFFF);
        context = this.getContext();
    }

    @Override
    public void onClick(View v) {
        // Nothing is built or reported when no listener is set.
        if (clickListener != null) {
            // Default info; if building the detailed one below throws, this object is still
            // delivered, so the listener never receives null.
            AdClickInfo adclickInfo = new AdClickInfo();
            try {
                // Fills in raw and view-relative touch coordinates, -999 for both sensor axes, and
                // the jump type and click area that NativeManager derives from the clicked view.
                adclickInfo = AdClickInfo.create(rawTouchX, rawTouchY,
                        touchX, touchY, true,
                        ((ClickConfig) null).clickScene)
                        .setSensorY(-999d).setSensorX(-999d).setJumpType(NativeManager.getInstance().handlerJump(v))
                        .setClickArea(NativeManager.getInstance().getArea(v));
            } catch (Throwable t) {}
            clickListener.onClick(v, adclickInfo);
        }
    }

    /**
     * Builds the rating row: icon, score, a thin divider, then the app title with an optional
     * leading drawable. It returns null only when appInfo is null, and an empty row with no
     * children when the ad is not a video template. adData must be non-null because it is
     * dereferenced.
     */
    public LinearLayout createScoreLayout(AdData adData, AppAdInfo appInfo) {
        if (appInfo == null) {
            return null;
        }
        LinearLayout scoreLayout = new LinearLayout(context);
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        if (!adData.isVideoTemplate() || appInfo == null) {
            return scoreLayout;
        }
        // 1.图标
        Bitmap target = ResourceUtils.loadBitmap(context, StringDecryptorKt.decryptFromBase64(new byte[]{}, 235));
        ImageView image = new ImageView(context);
        // 10dp square icon; this local shadows the imageSize field.
        int imageSize = DensityUtils.dp2px(context, 10f);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(imageSize, imageSize);
        image.setImageBitmap(target);

        scoreLayout.addView(image, params);
        // 2.文字
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 129)));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // Rounds the score to one decimal: 4.56 gives Math.round(45.6) = 46, then 46 / 10f = 4.6;
        // the float divisor keeps the decimal.
        textView.setText(String.valueOf(Math.round(appInfo.getScore() * 10) / 10f));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(DensityUtils.dip2px(getContext(), 2f), 0, 0, 0);
        scoreLayout.addView(textView, textParams);
        // 3.分隔符
        View slipLine = new View(getContext());
        slipLine.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 244)));
        // The same 6dp is the divider's height and its left and right margin, around a 1dp-wide
        // bar.
        int marginLeftRight = DensityUtils.dip2px(getContext(), 6f);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(DensityUtils.
                dip2px(getContext(), 1f), marginLeftRight);
        params2.setMargins(marginLeftRight, 0, marginLeftRight, 0);
        scoreLayout.addView(slipLine, params2);
        // 4.带图标的文字
        TextView packageText = new TextView(getContext());
        packageText.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 196)));
        packageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        String pkg = com.vivo.mobilead.util.AdDisplayHelper.getAppTitle(appInfo);
        packageText.setText(pkg);
        packageText.setLines(1);
        // The drawable is optional; when it loads it is sized to 10dp square and drawn left of the
        // text with a 4dp gap, otherwise the text shows alone.
        Drawable packageDrawable = ResourceUtils.loadDrawable(context, XorDecoder.decode(new byte[]{}, 6));
        if (packageDrawable != null) {
            packageDrawable.setBounds(0, 0, DensityUtils.dip2px(getContext(), 10f), DensityUtils.dip2px(getContext(), 10f));
            packageText.setCompoundDrawables(packageDrawable, null, null, null);
            packageText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4f));
        }
        scoreLayout.addView(packageText);
        return scoreLayout;
    }

    /**
     * Fills the card with a vertical block (isPortrait true) or a horizontal one, plus a title
     * strip below it. Block orientation comes from the argument, but sizes come from the device's
     * current orientation, so the two can differ. Children are added on each call, so a second
     * call adds a second set.
     */
    public void populate(AdData adData, boolean isPortrait) {
        // Must precede createHorizontalLayout, which reads it to pick the image class.
        useRoundImage = true;
        // Drops the 16dp corners set in init, so cards filled this way are square.
        this.setRadius(0);
        // Set before the builders run, since they read topMargin, leftMargin and imageSize.
        topMargin = DensityUtils.dip2px(context, 12f);
        leftMargin = 0;
        if (DeviceInfo.isLandscape(this.getContext())) {
            titleTextSize = 14;
            imageSize = DensityUtils.dip2px(context, 50f);
        } else {
            titleTextSize = 16;
            imageSize = DensityUtils.dip2px(context, 41.6f);
        }
        LinearLayout contentLayout;
        if (isPortrait) {
            contentLayout = createVerticalLayout(adData);

        } else {
            contentLayout = createHorizontalLayout(adData);
        }
        addView(contentLayout);
        LinearLayout titleLayout = createTitleLayout(adData);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Puts the strip under the content block by its generated id, 22dp below it.
        params.addRule(RelativeLayout.BELOW, contentLayout.getId());
        params.topMargin = DensityUtils.dip2px(context, 22f);
        // Centred only in the vertical arrangement, matching that block's centre gravity.
        if (isPortrait) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        addView(titleLayout, params);
    }

    /**
     * Horizontal block plus a detail button below it, with an 11dp left and top inset for the
     * image. It leaves useRoundImage and the radius untouched, so a fresh card keeps its 16dp
     * corners and the ReportingButtonView image.
     */
    public void populateWithDetailButton(AdData data) {
        leftMargin = topMargin = DensityUtils.dip2px(context, 11f);
        if (DeviceInfo.isLandscape(this.getContext())) {
            titleTextSize = 14;
            imageSize = DensityUtils.dip2px(context, 50f);
        } else {
            titleTextSize = 16;
            imageSize = DensityUtils.dip2px(context, 41.6f);
        }
        LinearLayout contentLayout = createHorizontalLayout(data);
        // Built after the content block so its BELOW rule can use the id createHorizontalLayout
        // already assigned.
        TextView btn = createDetailButton(contentLayout);
        addView(contentLayout);
        addView(btn);
    }

    /**
     * Disabled, bold, black text sized by titleTextSize, placed below contentLayout with an 11dp
     * left margin and a cornerRadius (16dp) top margin. The params are set on the view, so a plain
     * addView(btn) keeps them.
     */
    @NonNull
    private TextView createDetailButton(LinearLayout contentLayout) {
        TextView btn = new TextView(context);
        btn.setEnabled(false);
        btn.setTypeface(Typeface.DEFAULT_BOLD);
        btn.setId(NativeAdUtil.generateViewId());
        btn.setTextColor(Color.BLACK);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
        btn.setText(XorDecoder.decode(new byte[]{}, 225));
        final RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnParams.leftMargin = DensityUtils.dip2px(context, 11f);
        btnParams.topMargin = this.cornerRadius;
        btnParams.addRule(RelativeLayout.BELOW, contentLayout.getId());
        btn.setLayoutParams(btnParams);
        return btn;
    }

    /**
     * Image on the left and a text column on the right holding the title, package line and rating
     * row. It reads imageSize, topMargin, leftMargin and useRoundImage, so callers set those
     * first. The generated id lets siblings be placed BELOW the block.
     */
    private LinearLayout createHorizontalLayout(AdData adData) {
        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setId(NativeAdUtil.generateViewId());
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams contentParams;
        final AdGifView imageView;
        if (useRoundImage) {
            imageView = new ReportingClickView(context, DensityUtils.dip2px(context, 14f));
        } else {
            imageView = new ReportingButtonView(context, DensityUtils.dip2px(context, 14f));
        }
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        imageParams.topMargin = topMargin;
        imageParams.leftMargin = leftMargin;
        imageParams.rightMargin = DensityUtils.dip2px(context, 10.7f);
        imageView.setLayoutParams(imageParams);
        // Image clicks are flagged iconClick before forwarding, unlike the vertical layout's
        // image.
        imageView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View v, AdClickInfo clickInfo) {
                if (clickListener!= null){
                    clickInfo.iconClick = true;
                    clickListener.onClick(v, clickInfo);
                }
            }
        });
        String picUrl = AdDisplayHelper.getLandingPage(adData);
        // On failure the image turns INVISIBLE, keeping its square so the text column does not
        // shift. Loaded bitmaps and raw data are posted through this view, so they apply on the UI
        // thread after the callback returns.
        ImageLoader2.getInstance().loadWithCallback(picUrl, new ImageLoadCallback2() {
            @Override
            public void onLoadFailed(GalbeTecError error) {
                super.onLoadFailed(error);
                imageView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onBitmapLoaded(String url, Bitmap bitmap) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }

            @Override
            public void onDataLoaded(String url, byte[] data, File file) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        imageView.setImageData(data, file);
                    }
                });
            }
        });
        contentLayout.addView(imageView);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        TextView titleTextView = new TextView(context);
        titleTextView.setEnabled(false);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setSingleLine();
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setText(AdDisplayHelper.getAdTitle(adData));
        textLayout.addView(titleTextView);

        TextView packageText = new TextView(context);
        packageText.setEnabled(false);
        packageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        packageText.setTextColor(ColorUtils2.parseColorSafe(StringDecryptorKt.decryptFromBase64(new byte[]{}, 238)));
        packageText.setSingleLine();
        packageText.setEllipsize(TextUtils.TruncateAt.END);
        String pkg = com.vivo.mobilead.util.AdDisplayHelper.getPackageName(adData);
        packageText.setText(pkg);
        boolean isVideoTemplate = adData.isVideoTemplate();
        // Video templates hide the package line and get a filled rating row from
        // createScoreLayout; other ads show the package line and get an empty row.
        packageText.setVisibility(isVideoTemplate ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams packageTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        packageTextParams.topMargin = DensityUtils.dip2px(context, 4f);
        textLayout.addView(packageText, packageTextParams);
        // getAppConfig supplies the AppAdInfo; a null value means no row is added.
        LinearLayout scoreLayout = createScoreLayout(adData, adData.getAppConfig());
        if (scoreLayout != null) {
            textLayout.addView(scoreLayout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // For example, a 12dp topMargin after populate puts the text column 13dp from the top, 1dp
        // below the image's top edge.
        contentParams.topMargin = topMargin + DensityUtils.dip2px(context, 1f);
        contentLayout.addView(textLayout, contentParams);
        return contentLayout;
    }

    /**
     * Centred column of image, title, package text and rating row. The image has a fixed 18dp top
     * margin and no side margins, whatever topMargin and leftMargin hold. It always uses
     * ReportingClickView, whatever useRoundImage says.
     */
    private LinearLayout createVerticalLayout(AdData adData) {
        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setLayoutParams(new LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final int id = NativeAdUtil.generateViewId();
        contentLayout.setId(id);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams contentParams;

        final ReportingClickView imageView = new ReportingClickView(context, DensityUtils.dip2px(context, 14f));
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        imageParams.topMargin = DensityUtils.dip2px(context, 18f);
        imageView.setLayoutParams(imageParams);
        // Forwards the click as is, without setting iconClick.
        imageView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View v, AdClickInfo clickInfo) {
                if (clickListener != null) {
                    clickListener.onClick(v, clickInfo);
                }
            }
        });
        String picUrl = AdDisplayHelper.getLandingPage(adData);
        ImageLoader2.getInstance().loadWithCallback(picUrl, new ImageLoadCallback2() {
            @Override
            public void onLoadFailed(GalbeTecError error) {
                super.onLoadFailed(error);
                imageView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onBitmapLoaded(String url, Bitmap bitmap) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }

            @Override
            public void onDataLoaded(String url, byte[] data, File file) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        imageView.setImageData(data, file);
                    }
                });
            }
        });
        contentLayout.addView(imageView);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView titleTextView = new TextView(context);
        titleTextView.setEnabled(false);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setSingleLine();
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setText(AdDisplayHelper.getAdTitle(adData));

        TextView packageText = new TextView(context);
        packageText.setEnabled(false);
        packageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        packageText.setTextColor(ColorUtils2.parseColorSafe(StringDecryptorKt.decryptFromBase64(new byte[]{}, 23)));
        packageText.setEllipsize(TextUtils.TruncateAt.END);
        String pkg = com.vivo.mobilead.util.AdDisplayHelper.getPackageName(adData);
        packageText.setText(pkg);
        // Extra gap above the title; it stays 0 unless the ad is not a video template and its
        // image URL is empty.
        int margin = 0;
        // Video templates hide the package text; others show it at 11dip on up to 2 lines.
        if (adData.isVideoTemplate()) {
            packageText.setVisibility(View.GONE);
        } else {
            packageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            packageText.setVisibility(View.VISIBLE);
            packageText.setMaxLines(2);
            // Only an empty image URL adds the 42.7dp gap above the title.
            if (TextUtils.isEmpty(picUrl)) {
                margin = DensityUtils.dip2px(context, 42.7f);
            }
        }
        LinearLayout.LayoutParams titleTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleTextParams.topMargin = margin;
        textLayout.addView(titleTextView, titleTextParams);
        LinearLayout.LayoutParams packageTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        packageTextParams.topMargin = DensityUtils.dip2px(context, 4f);
        textLayout.addView(packageText, packageTextParams);
        LinearLayout scoreLayout = createScoreLayout(adData, adData.getAppConfig());
        if (scoreLayout != null) {
            textLayout.addView(scoreLayout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // MATCH_PARENT width gives the centre gravity the full card width to centre the text in.
        contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = topMargin + DensityUtils.dip2px(context, 1f);
        contentLayout.addView(textLayout, contentParams);
        return contentLayout;
    }

    /**
     * Row holding a bold black fixed label of at most 4 ems, then the ad label from AdInfoUtil in
     * opaque blue of at most 8 ems. Both are single-line, end-ellipsized and 16dip. populate
     * places this row below the content block.
     */
    public LinearLayout createTitleLayout(AdData adData) {
        LinearLayout title = new LinearLayout(context);
        title.setOrientation(LinearLayout.HORIZONTAL);
        title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView aidText = new TextView(context);
        aidText.setId(View.generateViewId());
        aidText.setTextColor(Color.BLACK);
        aidText.setText(StringDecryptorKt.decryptFromBase64(new byte[]{}, 69));
        aidText.setSingleLine();
        aidText.setEllipsize(TextUtils.TruncateAt.END);
        aidText.setMaxEms(4);
        aidText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        aidText.setTypeface(Typeface.DEFAULT_BOLD);
        RelativeLayout.LayoutParams aidTextParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        aidTextParams.rightMargin = DensityUtils.dip2px(context, 10f);
        title.addView(aidText, aidTextParams);

        TextView outsideLabel = new TextView(context);
        outsideLabel.setId(View.generateViewId());
        String label = AdInfoUtil.getAdLabel(context, adData);
        outsideLabel.setText(label);
        outsideLabel.setTextColor(0xFF0F77FF);
        outsideLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        outsideLabel.setTypeface(Typeface.DEFAULT_BOLD);
        outsideLabel.setSingleLine();
        outsideLabel.setEllipsize(TextUtils.TruncateAt.END);
        outsideLabel.setMaxEms(8);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.RIGHT_OF, aidText.getId());
        labelParams.addRule(RelativeLayout.ALIGN_BOTTOM, aidText.getId());
        title.addView(outsideLabel, labelParams);
        // Called once the label is in the row, with that label view, the ad data and the value 6.
        ReportSignatureUtil.showAdView(getContext(), 6, adData, outsideLabel);
        return title;
    }
}
