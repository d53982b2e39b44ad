/*
 * Builds a vertical, centred card in code, top to bottom: a 60 dp icon, a one-line title, a
 * two-line description, an action text that starts hidden, and a score row. The score row holds a
 * rating bar, a divider, the download count, a second divider and the app size. All three
 * constructors lead into initViews, so every child exists before any public method runs, and the
 * setters rely on that without null checks. showDescription and showActionText swap which of
 * description and action text is visible, and the score row is only ever hidden with INVISIBLE.
 */
package com.vivo.ad.endcard;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.click2.ReportingButtonView;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.HighlightTextUtil;
import com.vivo.mobilead.util.ResourceUtils;

import java.io.File;

public class AppDownloadCardView extends LinearLayout {
        private TextView appSizeView;
        private TextView descView;
        private TextView actionButton;
        private TextView downloadCountView;
        private LinearLayout.LayoutParams actionParams;
        private LinearLayout.LayoutParams titleParams;
        private LinearLayout.LayoutParams descParams;
        private ReportingButtonView iconView;
        private LinearLayout scoreRow;
        private TextView titleView;
        private LinearLayout.LayoutParams scoreRowParams;
        private RatingBar ratingBar;


        public AppDownloadCardView(Context context) {
            this(context, null);
        }

        public AppDownloadCardView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public AppDownloadCardView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initViews(context);

        }

     
        /**
         * Order of addView calls fixes the layout: the action text is added inside
         * initActionButton, between the description and the score row, so the two share that slot.
         */
        private void initViews(Context context) {
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
          
            // The icon is a fixed 60 x 60 dp square and sits first in the column.
            iconView = new ReportingButtonView(context, DensityUtils.dip2px(context, 16.0f));
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 60.0f), DensityUtils.dip2px(context, 60.0f));
            iconView.setLayoutParams(iconLp);
           
          
            titleView = new TextView(context);
            titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = DensityUtils.dip2px(context, 17.0f);
            titleView.setLayoutParams(titleParams);
            // The single-line title is capped at 181 dp and ends in an ellipsis, so a long app
            // name cannot widen the card.
            titleView.setMaxWidth(DensityUtils.dip2px(context, 181.0f));
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setSingleLine();
            titleView.setIncludeFontPadding(false);

            titleView.setTypeface(Typeface.create(XorDecoder.decode(
                    new byte[] {}, 56), Typeface.NORMAL));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            titleView.setTextColor(Color.parseColor(
                    StringDecryptorKt.decryptFromBase64(
                            new byte[] {}, 101
                    )
            ));
          
            descView = new TextView(context);
            descParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            descParams.topMargin = DensityUtils.dip2px(context, 10.0f);
            descView.setLayoutParams(descParams);
            // Size is given in pixels already converted from 15 dp by DensityUtils, not in dp
            // units as for the title.
            descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15.0f));
            descView.setMaxLines(2);
            descView.setMaxWidth(DensityUtils.dip2px(context, 260.0f));
            // Alpha 0.7 dims the description relative to the title.
            descView.setAlpha(0.70f);
            descView.setGravity(Gravity.CENTER);
            descView.setIncludeFontPadding(false);
            descView.setTextColor(Color.parseColor(
                    StringDecryptorKt.decryptFromBase64(
                            new byte[] {}, 30
                    )
            ));

           
            scoreRow = new LinearLayout(context);
            scoreRow.setOrientation(HORIZONTAL);
            scoreRow.setGravity(Gravity.CENTER_VERTICAL);
            scoreRowParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            scoreRowParams.topMargin = DensityUtils.dip2px(context, 10.0f);
            scoreRow.setLayoutParams(scoreRowParams);
           
            ratingBar = new RatingBar(context);
         
            View firstDivider = new View(context);
            View secondDivider = new View(context);
            // One LayoutParams instance is shared by both dividers, so each is 1 x 8 dp with 8 dp
            // margins on both sides, and changing it later would change both.
            LinearLayout.LayoutParams dividerLp = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1f), DensityUtils.dip2px(context, 8f));
            dividerLp.leftMargin = DensityUtils.dip2px(context, 8.0f);
            dividerLp.rightMargin = DensityUtils.dip2px(context, 8.0f);
            firstDivider.setLayoutParams(dividerLp);
            firstDivider.setBackgroundColor(
                    Color.parseColor(
                            StringDecryptorKt.decryptFromBase64(
                                    new byte[] {}, 72
                            )
                    )
            );
            secondDivider.setLayoutParams(dividerLp);
            secondDivider.setBackgroundColor(
                    Color.parseColor(
                            XorDecoder.decode(
                                    new byte[] {}, 108
                            )
                    )
            );
          
            downloadCountView = new TextView(context);
            downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15f));
            downloadCountView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[] {}, 65)));
            Drawable rightDrawable = ResourceUtils.getDrawable(context,
                    StringDecryptorKt.decryptFromBase64(new byte[] {}, 5)
            );
            if (rightDrawable != null) {
                // setCompoundDrawables draws the drawable only within bounds set beforehand; here
                // its minimum width and intrinsic height are passed through dip2px as if they were
                // dp values.
                rightDrawable.setBounds(0, 0, DensityUtils.dip2px(context, rightDrawable.getMinimumWidth()),
                        DensityUtils.dip2px(context, rightDrawable.getIntrinsicHeight()));
                downloadCountView.setCompoundDrawables(null, null, rightDrawable, null);
                downloadCountView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 4.0f));
            }
          
            appSizeView = new TextView(context);
            appSizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15f));
            appSizeView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[] {}, 116)));

            // Children are added in row order: rating, divider, count, divider, size, which puts
            // each divider between two values.
            scoreRow.addView(ratingBar);
            scoreRow.addView(firstDivider);
            scoreRow.addView(downloadCountView);
            scoreRow.addView(secondDivider);
            scoreRow.addView(appSizeView);

            actionParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 200.0f),
                    DensityUtils.dip2px(context, 41f));
            actionParams.topMargin =  DensityUtils.dip2px(context, 20f);

            addView(iconView);
            addView(titleView);
            addView(descView);
            initActionButton();
            addView(scoreRow);
        }

        /**
         * Builds the action text in place of the description slot, with its own wrap-content
         * params, centred, and a 10 dp top margin.
         */
        private void initActionButton() {
            actionButton = new TextView(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.topMargin = DensityUtils.dip2px(getContext(), 10f);
            actionButton.setLayoutParams(layoutParams);
            actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
            // One line with an end ellipsis and 10 dp side padding keeps a long state label from
            // wrapping.
            actionButton.setLines(1);
            actionButton.setEllipsize(TextUtils.TruncateAt.END);
            actionButton.setTypeface(Typeface.DEFAULT_BOLD);
            actionButton.setPadding(DensityUtils.dip2px(getContext(), 10f), 0,
                    DensityUtils.dip2px(getContext(), 10f), 0);
            // Starts GONE so the description holds the slot until showActionText is called.
            actionButton.setVisibility(View.GONE);// 默认不显示
            this.addView(actionButton, layoutParams);
        }

 //显示简介数据
        public void showDescription() {
            if (actionButton != null) {
                actionButton.setVisibility(View.GONE);
            }
            if (descView != null) {
                descView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Shows the given styled text and removes the description from layout with GONE, so the
         * card does not keep space for both.
         */
        public void showActionText(SpannableStringBuilder stateText) {
            actionButton.setText(stateText);
            actionButton.setVisibility(View.VISIBLE);
            descView.setVisibility(View.GONE);
        }


        public void setIconData(byte[] iconByte, File iconFile) {
            iconView.setImageData(iconByte, iconFile);
        }


        public void hideScoreRow() {
            // INVISIBLE keeps the row's space in the layout, so the button area and card height do
            // not shift when the score is hidden.
            scoreRow.setVisibility(INVISIBLE);//加入到UI树中，但是不会显示
        }


        /**
         * Overwrites any text from setDesc with highlighted text that HighlightTextUtil builds
         * from four fixed strings.
         */
        public void updateDesc() {
            descView.setText(HighlightTextUtil.buildHighlightText(
                    StringDecryptorKt.decryptFromBase64(
                            new byte[]{}, 154), XorDecoder.decode(
                            new byte[]{}, 104), XorDecoder.decode(
                            new byte[]{}, 0), StringDecryptorKt.decryptFromBase64(
                            new byte[]{}, 83)));
        }



        public TextView getDescView() {
            return descView;
        }
        public TextView getTvTitle() {
            return titleView;
        }


        public void setAppSize(long appSize) {
            try {
                // Integer division by 1024 drops the remainder before the suffix is added, e.g.
                // 5,000,000 becomes 4882. Any exception is swallowed and leaves the previous text
                // in place.
                appSizeView.setText((appSize / 1024) + XorDecoder.decode(new byte[] {}, 207));
            } catch (Exception e) {
            }
        }

        public void setDesc(String desc) {
            descView.setText(desc);
        }


        public void setDownloadCount(String downloadCount) {
            downloadCountView.setText(downloadCount);
        }

        public void setIcon(Bitmap icon) {
            iconView.setImageBitmap(icon);
        }


        /**
         * Does nothing if either the listener or the icon is null; otherwise it wraps the listener
         * and passes each click's view and AdClickInfo through to it.
         */
        public void setIconClick(AdWidgetClickListener adWidgetClickListener) {
            if (adWidgetClickListener != null && iconView != null) {
                iconView.setOnADWidgetClickListener(
                        new AdWidgetClickListener() {
                            @Override
                            public void onClick(View view, AdClickInfo info) {
                                adWidgetClickListener.onClick(view, info);
                            }
                        });
            }
        }
 //分数
        public void setLlScoreState(boolean scoreState) {
            // Maps false to INVISIBLE rather than GONE, for the same reason as hideScoreRow: the
            // row keeps its space.
            scoreRow.setVisibility(scoreState ? VISIBLE : INVISIBLE);
        }


        public void setScore(float score) {
            // Passes the score straight to the RatingBar with no clamping in this class.
            ratingBar.setRating(score);
        }


        public void setTitle(String title) {
            titleView.setText(title);
        }
    }
