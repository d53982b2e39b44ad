/*
 * Builds single-line, middle-ellipsized TextViews showing an ad's description, places them in
 * RelativeLayout, FrameLayout or LinearLayout parents with fixed margins and alignment, and wires
 * taps to a full-text view. The add methods check isAdValid first and return null when it fails;
 * most then remove an earlier title view, build the text through createTextView, attach the tap
 * path via bindAdClick, and add and return the view. A tap runs bindAdClick, then showAdDialog,
 * then handleAdClick, which either starts GoToAdActivity or shows a PrivacyDialog kept in one
 * static field that its dismiss listener clears.
 */
package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.widget.PrivacyDialog;
import com.vivo.mobilead.listener.ViewClickCallback;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.ActivityProvider;
import com.vivo.mobilead.unified.base.listener.AdBindListener;
import com.vivo.mobilead.unified.base.listener.AdShadowClickListener;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.annotation.ColorInt;
import com.vivo.mobilead.util.dialogactivity.GoToAdActivity;

public class AdTextHelper {

    /**
     * An Activity is returned directly, an ActivityProvider is asked before any unwrapping so it
     * answers even if it is also a wrapper, and any other ContextWrapper is unwrapped recursively;
     * a chain that ends in a base that is not a wrapper, as an Application's does, yields null.
     */
    private static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ActivityProvider) {
            return ((ActivityProvider) context).getActivity();
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Shared factory for every description view: the size is in dp, the text is forced onto one
     * line with an ellipsis in the middle, and the maximum width is widthMultiplier times the
     * pixel value of textSize dp, so size 9 with the default multiplier caps the width at 18 times
     * the pixel size of 9 dp.
     */
    private static TextView createTextView(Context context, @ColorInt int textColor, int textSize, int widthMultiplier, String text) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        textView.setTextColor(textColor);
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setSingleLine();
        textView.setMaxWidth(DensityUtils.dip2px(context, (float) textSize) * widthMultiplier);
        textView.setText(text);
        return textView;
    }

    /**
     * Uses the default width multiplier of 18; only addTextToRelativeWithMargins passes its own.
     */
    private static TextView createTextViewDefaultSize(Context context, @ColorInt int textColor, int textSize, String text) {
        return createTextView(context, textColor, textSize, 18, text);
    }

    /**
     * Pins the description to the bottom centre of a RelativeLayout with a 4 dp bottom margin;
     * rules 12 and 14 are ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL.
     */
    public static TextView addTextToRelativeBottom(Context context, RelativeLayout layout, AdData adData, TextView ad_title_tv, AdWidgetClickListener clickListener) {
        if (!isAdValid(context, layout, adData)) return null;
        if (ad_title_tv != null) {
            // The old title is removed first so that it and the new view are not both shown.
            layout.removeView(ad_title_tv);
        }
        // -6710887 is the opaque grey 0xFF999999; getDescription() is known to be non-empty here
        // because isAdValid passed.
        TextView textView = createTextViewDefaultSize(context, -6710887, 9, adData.getAdInfo().getDescription());
        bindAdClick(context, textView, adData, clickListener);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.bottomMargin = DensityUtils.dip2px(context, 4f);
        params.addRule(12);
        params.addRule(14);
        layout.addView(textView, params);
        return textView;
    }

    /**
     * Same as addTextToRelativeBottom apart from a 2 dp bottom margin.
     */
    public static TextView addTextToRelativeBottomWithMargin(Context context, RelativeLayout layout, AdData adData, TextView ad_title_tv, AdWidgetClickListener clickListener) {
        if (!isAdValid(context, layout, adData)) return null;
        if (ad_title_tv != null) {
            layout.removeView(ad_title_tv);
        }
        TextView textView = createTextViewDefaultSize(context, -6710887, 9, adData.getAdInfo().getDescription());
        bindAdClick(context, textView, adData, clickListener);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.bottomMargin = DensityUtils.dip2px(context, 2f);
        params.addRule(12);
        params.addRule(14);
        layout.addView(textView, params);
        return textView;
    }

    /**
     * Top-left placement (rules 9 and 10 are ALIGN_PARENT_LEFT and ALIGN_PARENT_TOP) in opaque
     * white with a 20 dp left margin and a top margin of 49 dp when notch is true, 52 dp
     * otherwise.
     */
    public static TextView addTextToRelativeTopLeft(Context context, boolean notch, RelativeLayout layout, AdData adData, TextView ad_title_tv, AdWidgetClickListener clickListener) {
        if (!isAdValid(context, layout, adData)) return null;
        if (ad_title_tv != null) {
            layout.removeView(ad_title_tv);
        }
        TextView textView = createTextViewDefaultSize(context, -1, 11, adData.getAdInfo().getDescription());
        // The shadow colour 1291845632 is 0x4D000000, black at about 30 % alpha, drawn with a 4 px
        // radius and offset 4 px downward.
        textView.setShadowLayer(4.0f, 0.0f, 4.0f, 1291845632);
        bindAdClick(context, textView, adData, clickListener);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.topMargin = DensityUtils.dip2px(context, notch ? 49f : 52f);
        params.leftMargin = DensityUtils.dip2px(context, 20f);
        params.addRule(9);
        params.addRule(10);
        layout.addView(textView, params);
        return textView;
    }

    /**
     * Like addTextToRelativeTopLeft, but in semi-transparent white (0x99FFFFFF), with a 116 dp top
     * margin when notch is true, and with taps reported to a bind listener instead of a widget
     * listener.
     */
    public static TextView addTextToRelativeTopLeftWithBindLow(Context context, boolean notch, RelativeLayout layout, AdData adData, TextView splash_ad_title, AdBindListener bindListener) {
        if (!isAdValid(context, layout, adData)) return null;
        if (splash_ad_title != null) {
            layout.removeView(splash_ad_title);
        }
        TextView textView = createTextViewDefaultSize(context, -1711276033, 11, adData.getAdInfo().getDescription());
        textView.setShadowLayer(4.0f, 0.0f, 4.0f, 1291845632);
        // The wrapper is passed on to the full-text view; when it fires, it marks the click
        // BIND_ALL and forwards it with the fixed code 538181924, and it does nothing if
        // bindListener is null.
        bindAdClick(context, textView, adData, new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo adClickInfo) {
                if (bindListener != null) {
                    adClickInfo.setClickConfig(ClickConfig.BIND_ALL);
                    bindListener.onBindClick(view, adClickInfo, 538181924);
                }
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.leftMargin = DensityUtils.dip2px(context, 20f);
        params.topMargin = DensityUtils.dip2px(context, notch ? 116f : 52f);
        params.addRule(9);
        params.addRule(10);
        layout.addView(textView, params);
        return textView;
    }

    /**
     * Uses the same bind-listener forwarding as the notch variant, but with margins that take no
     * notch flag and text in 0x59000000, translucent black, with no shadow.
     */
    public static TextView addTextToRelativeTopLeftWithBind(Context context, RelativeLayout layout, AdData adData, TextView splash_ad_title, AdBindListener bindListener) {
        if (!isAdValid(context, layout, adData)) return null;
        if (splash_ad_title != null) {
            layout.removeView(splash_ad_title);
        }
        TextView textView = createTextViewDefaultSize(context, 1493172224, 11, adData.getAdInfo().getDescription());
        bindAdClick(context, textView, adData, new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo adClickInfo) {
                if (bindListener != null) {
                    adClickInfo.setClickConfig(ClickConfig.BIND_ALL);
                    bindListener.onBindClick(view, adClickInfo, 538181924);
                }
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        // This margin is in raw pixels, not dp: 30 % of the longer screen side plus 60, so a
        // 1080x2400 screen gives 720 + 60 = 780 px.
        params.leftMargin = (int) (Math.max(DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context)) * 0.3f) + 60;
        params.topMargin = DensityUtils.dip2px(context, 20.67f);
        params.addRule(9);
        params.addRule(10);
        layout.addView(textView, params);
        return textView;
    }

    public static TextView addTextToRelativeConditionalTop(Context context, boolean notch, boolean skipEnabled, RelativeLayout layout, AdData adData, TextView ad_title_tv, AdWidgetClickListener clickListener) {
        if (!isAdValid(context, layout, adData)) return null;
        if (ad_title_tv != null) {
            layout.removeView(ad_title_tv);
        }
        TextView textView = createTextViewDefaultSize(context, -1, 11, adData.getAdInfo().getDescription());
        textView.setShadowLayer(4.0f, 0.0f, 4.0f, 1291845632);
        bindAdClick(context, textView, adData, clickListener);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.leftMargin = DensityUtils.dip2px(context, 20f);
        // Three outcomes: 123 dp when notch and skipEnabled are both true, 116 dp for notch alone,
        // and 52 dp without a notch, where skipEnabled has no effect.
        params.topMargin = DensityUtils.dip2px(context, notch ? skipEnabled ? 123f : 116f : 52f);
        params.addRule(9);
        params.addRule(10);
        layout.addView(textView, params);
        return textView;
    }

    /**
     * FrameLayout variant: grey 9 dp text centred horizontally, 74 dp below the top of the frame.
     */
    public static TextView addTextToFrame(Context context, FrameLayout parent, AdData adData, TextView ad_title_tv, AdWidgetClickListener clickListener) {
        if (!isAdValid(context, parent, adData)) return null;
        if (ad_title_tv != null) {
            parent.removeView(ad_title_tv);
        }
        TextView textView = createTextViewDefaultSize(context, -6710887, 9, adData.getAdInfo().getDescription());
        bindAdClick(context, textView, adData, clickListener);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.topMargin = DensityUtils.dip2px(context, 74f);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        parent.addView(textView, params);
        return textView;
    }

    public static TextView addTextToLinearCentered(Context context, LinearLayout parent, AdData adData, TextView ad_title_tv, AdWidgetClickListener clickListener) {
        if (!isAdValid(context, parent, adData)) return null;
        if (ad_title_tv != null) {
            parent.removeView(ad_title_tv);
        }
        TextView textView = createTextViewDefaultSize(context, -6710887, 9, adData.getAdInfo().getDescription());
        bindAdClick(context, textView, adData, clickListener);
        // The gravity centres the text inside its own wrap-content bounds; the view itself is
        // appended after the parent's existing children with a 4 dp top gap.
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.topMargin = DensityUtils.dip2px(context, 4f);
        parent.addView(textView, params);
        return textView;
    }

    /**
     * The caller supplies both the layout params and the text size; the colour is the slightly
     * darker grey 0xFF888888.
     */
    public static TextView addTextToLinearWithParams(Context context, LinearLayout parent, LinearLayout.LayoutParams params, AdData adData, int textSize, TextView existingTitleTv, AdWidgetClickListener clickListener) {
        if (!isAdValid(context, parent, adData)) return null;
        if (existingTitleTv != null) {
            parent.removeView(existingTitleTv);
        }
        TextView textView = createTextViewDefaultSize(context, -7829368, textSize, adData.getAdInfo().getDescription());
        bindAdClick(context, textView, adData, clickListener);
        parent.addView(textView, params);
        return textView;
    }

    public static TextView addTextToLinearWithMargin(Context context, LinearLayout parent, AdData adData, float topMargin, float textSize, TextView existingView, AdWidgetClickListener clickListener) {
        if (!isAdValid(context, parent, adData)) return null;
        if (existingView != null) {
            parent.removeView(existingView);
        }
        // The float size is truncated by the int cast, so 10.5 becomes 10 dp, while topMargin
        // keeps its fraction through dip2px.
        TextView textView = createTextViewDefaultSize(context, -7829368, (int) textSize, adData.getAdInfo().getDescription());
        bindAdClick(context, textView, adData, clickListener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.topMargin = DensityUtils.dip2px(context, topMargin);
        parent.addView(textView, params);
        return textView;
    }

    /**
     * Matches addTextToLinearWithMargin except that textSize already arrives as an int.
     */
    public static TextView addTextToLinearWithSize(Context context, LinearLayout parent, AdData adData, float topMargin, int textSize, TextView existingView, AdWidgetClickListener clickListener) {
        if (!isAdValid(context, parent, adData)) return null;
        if (existingView != null) {
            parent.removeView(existingView);
        }
        TextView textView = createTextViewDefaultSize(context, -7829368, textSize, adData.getAdInfo().getDescription());
        bindAdClick(context, textView, adData, clickListener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.topMargin = DensityUtils.dip2px(context, topMargin);
        parent.addView(textView, params);
        return textView;
    }

    /**
     * Builds the view without attaching it to a parent, so it repeats isAdValid's checks minus the
     * parent and leaves placement to the caller.
     */
    public static TextView createAdTextWithColor(Context context, AdData adData, AdWidgetClickListener clickListener, @ColorInt int textColor) {
        if (context == null || adData == null || adData.getAdInfo() == null || TextUtils.isEmpty(adData.getAdInfo().getDescription())) {
            return null;
        }
        TextView textView = createTextViewDefaultSize(context, textColor, 10, adData.getAdInfo().getDescription());
        // -1 is opaque white, the only colour that gets a shadow here, sized in dp (1 dp radius,
        // 1.3 dp down) in 0x66000000 black.
        if (textColor == -1) {
            textView.setShadowLayer(DensityUtils.dp2px(context, 1f), 0f, DensityUtils.dp2px(context, 1.3f), 1711276032);
        }
        bindAdClick(context, textView, adData, clickListener);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        return textView;
    }

    /**
     * The only method that sets the width cap itself: widthMultiplier replaces the default 18 in
     * the max-width product, and the float textSize is truncated to an int.
     */
    public static TextView addTextToRelativeWithMargins(Context context, RelativeLayout layout, AdData adData, float leftMargin, float topMargin, float textSize, int widthMultiplier, TextView ad_title_tv, AdWidgetClickListener clickListener) {
        if (!isAdValid(context, layout, adData)) return null;
        if (ad_title_tv != null) {
            layout.removeView(ad_title_tv);
        }
        TextView textView = createTextView(context, -1, (int) textSize, widthMultiplier, adData.getAdInfo().getDescription());
        textView.setShadowLayer(4.0f, 0.0f, 4.0f, 1291845632);
        bindAdClick(context, textView, adData, clickListener);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.leftMargin = DensityUtils.dip2px(context, leftMargin);
        params.topMargin = DensityUtils.dip2px(context, topMargin);
        params.addRule(9);
        params.addRule(10);
        layout.addView(textView, params);
        return textView;
    }

    public static TextView addTextToRelativeBelowView(Context context, boolean notch, int anchorViewId, RelativeLayout layout, AdData adData, TextView ad_title_tv, AdWidgetClickListener clickListener) {
        if (!isAdValid(context, layout, adData)) return null;
        if (ad_title_tv != null) {
            layout.removeView(ad_title_tv);
        }
        TextView textView = createTextViewDefaultSize(context, -1, 11, adData.getAdInfo().getDescription());
        // The shadow radius and downward offset are both 1 dp, converted with dp2px rather than
        // dip2px; the shadow colour is parsed from a decoded string.
        textView.setShadowLayer(DensityUtils.dp2px(context, 1f), 0f, DensityUtils.dp2px(context, 1f), Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 128)));
        bindAdClick(context, textView, adData, clickListener);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 3 is BELOW, so the text sits under the view with id anchorViewId, offset 25 dp left
        // and 5 dp down.
        params.addRule(3, anchorViewId);
        params.leftMargin = DensityUtils.dp2px(context, 25f);
        params.topMargin = DensityUtils.dp2px(context, 5f);
        layout.addView(textView, params);
        return textView;
    }

    /**
     * Uses caller-supplied params and removes no earlier view; the generated id lets sibling rules
     * in the RelativeLayout refer to this text.
     */
    public static TextView addShadowTextToRelative(Context context, RelativeLayout layout, RelativeLayout.LayoutParams params, AdData adData, AdWidgetClickListener clickListener) {
        if (!isAdValid(context, layout, adData)) return null;
        TextView textView = createTextViewDefaultSize(context, -1, 11, adData.getAdInfo().getDescription());
        textView.setShadowLayer(4.0f, 0.0f, 4.0f, 1291845632);
        textView.setId(NativeAdUtil.generateViewId());
        bindAdClick(context, textView, adData, clickListener);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(textView, params);
        return textView;
    }

    public static TextView addShadowTextToLinear(Context context, LinearLayout parent, RelativeLayout dialogLayout, AdData adData, TextView splash_ad_title, AdShadowClickListener shadowClickListener) {
        if (!isAdValid(context, parent, adData)) return null;
        if (splash_ad_title != null) {
            parent.removeView(splash_ad_title);
            // The old title is removed from both containers because it may sit in either;
            // removeView on a container that does not hold it changes nothing.
            dialogLayout.removeView(splash_ad_title);
        }
        TextView textView = createTextViewDefaultSize(context, -1, 11, adData.getAdInfo().getDescription());
        textView.setShadowLayer(4.0f, 0.0f, 4.0f, 1291845632);
        // When the wrapper fires, the click is forwarded to the shadow listener as BIND_ALL; a
        // null listener means nothing is reported.
        bindAdClick(context, textView, adData, new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo adClickInfo) {
                if (shadowClickListener != null) {
                    adClickInfo.setClickConfig(ClickConfig.BIND_ALL);
                    shadowClickListener.onShadowClick(view, adClickInfo);
                }
            }
        });
        parent.addView(textView, new LinearLayout.LayoutParams(-2, -2));
        return textView;
    }

    public static TextView addTextToLinearWithCallback(Context context, LinearLayout parent, AdData adData, TextView ad_title_tv, ViewClickCallback callback) {
        if (!isAdValid(context, parent, adData)) return null;
        if (ad_title_tv != null) {
            parent.removeView(ad_title_tv);
        }
        TextView textView = createTextViewDefaultSize(context, -6710887, 9, adData.getAdInfo().getDescription());
        // Adapts a plain ViewClickCallback to the widget listener, passing on only the view and
        // dropping the AdClickInfo.
        bindAdClick(context, textView, adData, new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo adClickInfo) {
                if (callback != null) {
                    callback.onViewClick(view);
                }
            }
        });
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        parent.addView(textView, new LinearLayout.LayoutParams(-2, -2));
        return textView;
    }

    // Only text longer than 18 characters (possibly truncated) opens the full-text view on click.
    private static void bindAdClick(Context context, TextView textView, AdData adData, AdWidgetClickListener clickListener) {
        // Descriptions of 18 characters or fewer get no click listener at all, so tapping them
        // does nothing here.
        if (context == null || adData == null || adData.getAdInfo() == null || TextUtils.isEmpty(adData.getAdInfo().getDescription()) || adData.getAdInfo().getDescription().length() <= 18)
            return;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdDialog(context, adData, clickListener);
            }
        });
    }

    public static void showAdDialog(Context context, AdData adData, AdWidgetClickListener clickListener) {
        // Opens the full-text path with an empty source tag.
        handleAdClick(context, adData, "", clickListener);
    }

    /**
     * Chooses between two screens: once isReportSent() is true the description opens in
     * GoToAdActivity with the broadcast type; otherwise a PrivacyDialog is built on the host
     * Activity, and nothing happens if no Activity can be reached from context.
     */
    public static void handleAdClick(Context context, AdData adData, String broadcastType, AdWidgetClickListener clickListener) {
        String url = adData.getAdInfo().getDescription();
        if (adData.isReportSent()) {
            GoToAdActivity.start(context, adData, url, broadcastType, clickListener);
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null) return;
        // The dialog is kept in the shared static field so dismissDialog can reach it later; each
        // call replaces that reference.
        dialog = new PrivacyDialog(activity);
        dialog.setSourceTag(broadcastType);
        // Dismissal goes through dismissDialogCallback, which clears the static field so the
        // finished dialog is no longer held.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissDialogCallback();
            }
        });
        dialog.setContent(url, clickListener);
        // The dialog is shown only while isActivityAlive reports the Activity alive.
        if (!dialog.isShowing() && ActivityUtils.isActivityAlive(activity)) {
            dialog.show();
        }
    }

    /**
     * Shared precondition for the add methods: once it returns true, getAdInfo().getDescription()
     * can be read without null checks and is non-empty.
     */
    public static boolean isAdValid(Context context, ViewGroup parent, AdData adData) {
        return context != null && parent != null && adData != null && adData.getAdInfo() != null && !TextUtils.isEmpty(adData.getAdInfo().getDescription());
    }

    /**
     * A single dialog slot shared across all callers and ads, written by handleAdClick and cleared
     * by dismissDialog.
     */
    private static PrivacyDialog dialog;

    /**
     * Public hook used by the dismiss listener; it can also be called directly to close an open
     * dialog.
     */
    public static void dismissDialogCallback() {
        dismissDialog();
    }

    /**
     * Dismisses and then clears the slot, so any call after the first, until a new dialog is
     * created, does nothing.
     */
    private static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
