/*
 * Shows a small two-row strip: a top row of three single-line grey text views with app details,
 * and a bottom row of three underlined text buttons. bindData fills all six texts from an AdData
 * and stores the ad and source string. Clicking a button records its position (0, 1 or 2), reports
 * the click through AdReportHelper3, then opens an AdDetailDialog on the matching tab. Buttons do
 * nothing visible until bindData has run, because the dialog step returns early while no ad is
 * stored. A click on the strip itself goes through onClick, which forwards touch details to the
 * inherited listener.
 */
package com.vivo.ad.endcard;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.AdData;
import com.vivo.ad.widget.AdClickLinearLayout;
import com.vivo.ad.widget.AdDetailDialog;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.unified.base.factory.ActivityUtil;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NativeAdUtil;

public class EndingCardFiveElementView extends AdClickLinearLayout implements S15View {
    private LinearLayout topRow; // 顶部区域：应用信息
    private LinearLayout buttonRow; // 底部区域：三个按钮
    private TextView nameView, versionView, downloadsView;
    private TextView firstButton, secondButton, thirdButton;
    private AdDetailDialog detailDialog;

    private AdData adModel;
    /**
     * Tab index for the detail dialog, set to 0, 1 or 2 by itemClickListener; it starts at 0 and
     * keeps its last value if a clicked id matches none of the buttons.
     */
    private int clickedIndex;
    private String adSource;
    private String tagText, labelText, hintText;

    public EndingCardFiveElementView(Context context) {
        super(context);
        tagText = XorDecoder.decode(new byte[]{}, 141);
        labelText = StringDecryptorKt.decryptFromBase64(new byte[]{}, 27);
        hintText = StringDecryptorKt.decryptFromBase64(new byte[]{}, 0);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 顶栏：应用信息

        this.topRow = new LinearLayout(context);
        topRow.setOrientation(HORIZONTAL);
        LayoutParams topLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        topLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(topRow, topLayoutParams);

        nameView = new TextView(context);
        // Name and version are capped at 90 dp and 180 dp and each is followed by a divider; the
        // downloads text is capped at 90 dp and, as the last item, gets no divider.
        addStyledTextView(context, nameView, 90, topRow, true, false);

        versionView = new TextView(context);
        addStyledTextView(context, versionView, 180, topRow, true, false);

        downloadsView = new TextView(context);
        addStyledTextView(context, downloadsView, 90, topRow, false, false);

        // 底栏：三个按钮
        buttonRow = new LinearLayout(context);
        LayoutParams buttonLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        buttonRow.setOrientation(HORIZONTAL);
        addView(buttonRow, buttonLayoutParams);

        firstButton = new TextView(context);
        // Each button gets a generated id because itemClickListener tells the three buttons apart
        // only by comparing view ids.
        firstButton.setId(NativeAdUtil.generateViewId());
        firstButton.setOnClickListener(itemClickListener);
        // A max width of 0 means no cap, so button labels grow to their wrap-content width before
        // ellipsizing.
        addStyledTextView(context, firstButton, 0, buttonRow, true, true);

        secondButton = new TextView(context);
        secondButton.setId(NativeAdUtil.generateViewId());
        secondButton.setOnClickListener(itemClickListener);
        addStyledTextView(context, secondButton, 0, buttonRow, true, true);

        thirdButton = new TextView(context);
        thirdButton.setId(NativeAdUtil.generateViewId());
        thirdButton.setOnClickListener(itemClickListener);
        addStyledTextView(context, thirdButton, 0, buttonRow, false, true);

    }

    /**
     * Static accessors like this one let the anonymous itemClickListener read and write the view's
     * private state; this one also returns the index it stored.
     */
    public static int setClickedIndex(EndingCardFiveElementView view, int index) {
        view.clickedIndex = index;
        return index;
    }

    public static TextView getFirstButton(EndingCardFiveElementView view) {
        return view.firstButton;
    }

    public static TextView getSecondButton(EndingCardFiveElementView view) {
        return view.secondButton;
    }

    public static TextView getThirdButton(EndingCardFiveElementView view) {
        return view.thirdButton;
    }

    public static AdData getAdModel(EndingCardFiveElementView view) {
        return view.adModel;
    }

    public static String getAdSource(EndingCardFiveElementView view) {
        return view.adSource;
    }

    public static void triggerDetailDialog(EndingCardFiveElementView view) {
        view.showDetailDialog();
    }

    /**
     * Styles a text view as a single line ellipsized at the end, 9 dip grey text, optionally
     * underlined, and appends it to parent with wrap-content size. When divider is true, a
     * separate 1 dp wide bar is appended right after it, so call order decides the order of items
     * in the row.
     */
    private void addStyledTextView(Context context, TextView target, int maxWidth, LinearLayout parent, boolean divider, boolean underline) {
        target.setSingleLine(true);
        target.setEllipsize(TextUtils.TruncateAt.END);

        if (maxWidth > 0) {
            target.setMaxWidth(DensityUtils.dip2px(context, (float) maxWidth));
        }

        target.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0f);
        target.setTextColor(Color.GRAY);

        if (underline) {
            target.setPaintFlags(target.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parent.addView(target, textParams);

        if (divider) {
            // One value serves as both the divider height and its left and right margins, so each
            // divider is 6 dp tall with 6 dp of space on each side.
            int margin = DensityUtils.dp2px(context, 6.0f);
            View dividerView = new View(context);
            dividerView.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 72)));
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                    DensityUtils.dip2px(context, 1.0f), margin);
            dividerParams.gravity = Gravity.CENTER;
            dividerParams.setMargins(margin, 0, margin, 0);
            parent.addView(dividerView, dividerParams);
        }
    }

    /**
     * Shared by all three buttons; the report and the dialog request run for every click, even
     * when the id matches no button.
     */
    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            int viewId = view.getId();

            if (viewId == firstButton.getId()) {
                setClickedIndex(EndingCardFiveElementView.this, 0);
            } else if (viewId == secondButton.getId()) {
                setClickedIndex(EndingCardFiveElementView.this, 1);
            } else if (viewId == thirdButton.getId()) {
                setClickedIndex(EndingCardFiveElementView.this, 2);
            }

            AdReportHelper3.reportAdStatus2(getAdModel(EndingCardFiveElementView.this),
                    getAdSource(EndingCardFiveElementView.this));
            triggerDetailDialog(EndingCardFiveElementView.this);
        }

    };

    /**
     * Returns without showing anything until bindData has stored an ad; otherwise it builds a new
     * dialog on the activity found from this view's context and opens it on the tab chosen by the
     * last click.
     */
    private void showDetailDialog() {
        if (adModel == null) {
            return;
        }
        detailDialog = new AdDetailDialog(ActivityUtil.getActivity(getContext()), adModel, adSource);
        if (!detailDialog.isShowing()) {
            detailDialog.showWithTab(clickedIndex);
        }
    }

    // 提取参数赋值
    public void bindData(AdData ad, String adSource) {
        // The stored ad and source are later read by the click report and the detail dialog.
        this.adModel = ad;
        this.adSource = adSource;
        // ad must not be null because getAppConfig is called on it directly; if the app config is
        // null, the three info texts keep their previous values, while the button labels below are
        // always set.
        AppAdInfo appAdInfo = ad.getAppConfig();
        if (appAdInfo != null) {
            nameView.setText(appAdInfo.getHeadline());
            versionView.setText(appAdInfo.getAppAlias());
            // The downloads slot shows a decoded prefix followed by the app's privacy URL.
            downloadsView.setText(StringDecryptorKt.decryptFromBase64(new byte[]{}, 31) + appAdInfo.getPrivacyUrl());
        }
        // 三个按钮的文字信息
        firstButton.setText(XorDecoder.decode(new byte[]{}, 220));
        secondButton.setText(StringDecryptorKt.decryptFromBase64(new byte[]{}, 79));
        thirdButton.setText(XorDecoder.decode(new byte[]{}, 168));
    }

    /**
     * Builds click info from the inherited raw and local touch coordinates, then adds the clicked
     * view's area and jump handling from NativeManager; nothing is forwarded when no listener is
     * set.
     */
    @Override
    public void onClick(View v) {
        // 获取广告点击信息
        AdClickInfo adClickInfo = AdClickInfo.create(
                        rawTouchX, rawTouchY, touchX, touchY
                        , false, ((ClickConfig) null).DEFAULT)
                .setArea(NativeManager.getInstance().getArea(v))
                .setHandlerJump(NativeManager.getInstance().handlerJump(v));

        if (listener != null) {
            listener.onClick(v, adClickInfo);
        }
    }


}
