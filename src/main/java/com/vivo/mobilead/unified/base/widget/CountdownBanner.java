/*
 * A banner card with an image, a countdown hint and a cancel button, which counts down once it
 * first draws. The constructor builds the views and writes the first hint through
 * setCountdownTimeHint. Attaching to a window registers a one-shot pre-draw listener that calls
 * startCountdown. From then on the CountdownTimer updates the hint on each tick and calls the
 * finish listener at the end. setRunning pauses or resumes the timer, and cancelCountdown stops
 * and discards it; cancel clicks and the finish event go only to listeners the caller has set.
 */
package com.vivo.mobilead.unified.base.widget;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.endcard.ImageUtils;
import com.vivo.ad.widget.RoundImageView;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.CountdownTimer;
import com.vivo.mobilead.util.ResourceUtils;

public class CountdownBanner extends FrameLayout {

    private final String imageUrl;
    private final String title;
    /**
     * The countdown length in seconds; the constructor replaces zero or negative values with 5.
     */
    private final int seconds;
    private TextView countdownText;
    private CountdownTimer countdownTimer;
    /**
     * Starts as true, matching a timer that starts as soon as it is created.
     */
    private boolean running = true;
    private CancelClickListener cancelListener;
    private CountdownFinishListener countdownFinishListener;

    public CountdownBanner(Context context, String imageUrl, String title, int seconds) {
        super(context);
        this.imageUrl = imageUrl;
        this.title = title;
        this.seconds = seconds <= 0 ? 5 : seconds;

        buildLayout(context);
    }

    private void buildLayout(Context context) {
        setBackgroundColor(Color.TRANSPARENT);

        LinearLayout content = new LinearLayout(context);
        // setElevation takes pixels, so 8dp is converted first.
        content.setElevation(DensityUtils.dip2px(context,8));
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setBackground(ImageUtils.createRoundedDrawable(context, 16f, StringDecryptorKt.decode(new byte[]{}, 146)));

        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins of 16dp on the left, right and bottom, with no top margin.
        int folkBtnMargin = DensityUtils.dip2px(context,16);
        contentParams.leftMargin = folkBtnMargin;
        contentParams.rightMargin = folkBtnMargin;
        contentParams.bottomMargin = folkBtnMargin;
        content.setLayoutParams(contentParams);
        int folkBtnPadding = DensityUtils.dip2px(context,15);

        content.setPadding(folkBtnPadding, folkBtnPadding, folkBtnPadding, folkBtnPadding);

        addView(content);

        RoundImageView imageView = new RoundImageView(context, DensityUtils.dip2px(context,12));
        int imageViewSize = DensityUtils.dip2px(context,46);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageViewSize, imageViewSize);
        imageView.setLayoutParams(imageParams);
        // Uses the bitmap cached for imageUrl if ResourceCache has one. Otherwise it falls back to
        // a drawable loaded by name through ResourceUtils; nothing is fetched here.
        Bitmap bitmap = ResourceCache.getInstance().getBitmap(imageUrl);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageDrawable(ResourceUtils.loadDrawable(context, XorDecoder.decode(new byte[]{}, 198)));
        }
        content.addView(imageView);

        LinearLayout textCol = new LinearLayout(context);
        LinearLayout.LayoutParams textColParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the text column take the width left between the 46dp image and the cancel
        // button.
        textColParams.weight = 1;
        int folkTextColMargin = DensityUtils.dip2px(context,11);
        textColParams.leftMargin = folkTextColMargin;
        textColParams.rightMargin = folkTextColMargin;
        textCol.setOrientation(LinearLayout.VERTICAL);
        content.addView(textCol, textColParams);

        countdownText = new TextView(context);

        countdownText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        countdownText.setIncludeFontPadding(false);
        countdownText.setPadding(0, 0, 0, DensityUtils.dip2px(context,4));
        countdownText.setMaxLines(2);
        countdownText.setEllipsize(android.text.TextUtils.TruncateAt.END);

        textCol.addView(countdownText);
        // Written before any timer exists, so the full length shows from the first frame.
        setCountdownTimeHint(this.seconds);

        TextView cancel = new TextView(context);
        int cancelVerMargin = DensityUtils.dip2px(context,6.5f);
        int cancelHorMargin = DensityUtils.dip2px(context,14);

        cancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        cancel.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 40)));
        cancel.setIncludeFontPadding(false);
        cancel.setText(XorDecoder.decode(new byte[]{}, 226));

        cancel.setPadding(cancelHorMargin, cancelVerMargin, cancelHorMargin, cancelVerMargin);
        cancel.setBackground(ImageUtils.createRoundedDrawable(context, 13f, StringDecryptorKt.decode(new byte[]{}, 78)));
        // Clicks do nothing until setOnCancelClickListener has supplied a listener.
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancelClick();
                }
            }
        });

        content.addView(cancel);
    }

    /**
     * Creates the timer only when none exists, with a total of seconds*1000 ms and a 1000 ms tick.
     * Later calls call start on that same object. After cancelCountdown, a new timer is built and
     * starts again from the full length.
     */
    private void startCountdown() {
        if (countdownTimer == null) {
            countdownTimer = new CountdownTimer(seconds * 1000L, 1000L, new CountdownTimer.Listener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds to the nearest second: 4480 ms left gives (4480+500)/1000 = 4, and
                    // 4600 ms gives 5.
                    int remainSec = (int) ((millisUntilFinished + 500L) / 1000L);
                    setCountdownTimeHint(remainSec);
                }

                @Override
                public void onFinish() {
                    if (countdownFinishListener != null) {
                        countdownFinishListener.onCountdownFinish();
                    }
                }
            });
        }

        countdownTimer.start();
    }

    /**
     * With no timer yet (before the first draw or after cancelCountdown), neither branch acts and
     * only the flag changes.
     */
    private void applyRunningState(boolean isRunning) {
        if (isRunning) {
            if (countdownTimer != null) {
                countdownTimer.start();
            }
        } else {
            if (countdownTimer != null) {
                countdownTimer.pause();
            }
        }
    }

    private void setCountdownTimeHint(int time) {
        if (countdownText == null) {
            return;
        }
        // the title becomes part of the format pattern, so '%' in it is escaped
        String hint = String.format(StringDecryptorKt.decode(new byte[]{}, 114)
                + (TextUtils.isEmpty(title)
                ? XorDecoder.decode(new byte[]{}, 126)
                : StringDecryptorKt.decode(new byte[]{}, 201) + title.replace("%", "%%")
                + StringDecryptorKt.decode(new byte[]{}, 42)), time);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(hint);
        // The span length is the digit count plus one; for example, 12 seconds gives 3. So the
        // first three characters of the hint take the first color and the rest take the second.
        int timeLength = String.valueOf(time).length() + 1;
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptorKt.decode(new byte[]{}, 38))),
                0, timeLength,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(XorDecoder.decode(new byte[]{}, 71))),
                timeLength, hint.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        countdownText.setText(spannableString);
    }

    /**
     * Stops the timer and drops it. The next attach and first draw then build a new one.
     */
    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.stop();
            countdownTimer = null;
        }
    }

    /**
     * Acts only when the state changes, so repeating the same value does not call start or pause
     * again.
     */
    public void setRunning(boolean isRunning) {
        if (isRunning != this.running) {
            this.running = isRunning;
            applyRunningState(isRunning);
        }
    }

    /**
     * The listener removes itself before starting, so the countdown starts once per attach, just
     * before the first frame. Returning true lets that frame draw.
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            startCountdown();
            return true;
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered again on each attach. A detach before the first draw removes it, so no
        // countdown starts for that attach.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the pending listener is removed; a running timer is not stopped on detach.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    public void setOnCancelClickListener(CancelClickListener cancelClickListener) {
        this.cancelListener = cancelClickListener;
    }

    public void setOnCountdownFinishListener(CountdownFinishListener countdownFinishListener) {
        this.countdownFinishListener = countdownFinishListener;
    }

    public interface CancelClickListener {
        void onCancelClick();
    }

    public interface CountdownFinishListener {
        void onCountdownFinish();
    }
}
