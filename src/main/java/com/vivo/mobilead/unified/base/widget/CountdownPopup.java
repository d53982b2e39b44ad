/*
 * Shows a bottom-anchored popup with a logo, a description, a seconds countdown and a close
 * button. showPopup displays the window and schedules countdownTask on AsyncExecutor. Each run of
 * the task lowers remainingSeconds by one, then either redraws the count and reschedules itself
 * after 1000ms, or, at zero, calls CommonHelper.openApp and dismisses. The inner PopupContent
 * tracks its own visibility and its window's visibility and tells CountdownListener when it
 * becomes active or inactive; this class responds by restarting the timer, or by cancelling it and
 * reporting status 2. Pressing close also cancels the timer, reports status 2 and dismisses.
 */
package com.vivo.mobilead.unified.base.widget;

import protect.runtime.strings.codec.impl.StringCodec;
import protect.runtime.strings.codec.impl.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vivo.ad.endcard.ImageUtils;
import com.vivo.ad.model.AdData;
import com.vivo.ad.widget.RoundImageView;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.PopupHelper;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.thread.AsyncExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class CountdownPopup
{
    private Context context;
    /**
     * Defaults to 5 and is replaced by the constructor's time only when that is positive. Both the
     * task and the show callback read it.
     */
    private int remainingSeconds = 5;
    private PopupWindow popupWindow;
    private PopupContent contentView;
    private AdData adModel;
    private boolean reportEnabled;
    private String adId;

    /**
     * A self-rescheduling one-second tick. With 3 seconds, the first two runs leave 2 and then 1
     * on screen; the third run reaches 0, opens the app and closes the popup.
     */
    private SafeRunnable countdownTask = new SafeRunnable()
    {
        @Override
        public void safelyRun()
        {
            remainingSeconds--;
            if(remainingSeconds<=0) {
                // Removes any still-pending post of this task so it cannot fire again after
                // expiry.
                AsyncExecutor.cancel(countdownTask);
                //关闭事件上报
                CommonHelper.openApp(adId, adModel, reportEnabled);
                dismissPopup();

            } else {
                contentView.setCountdown(remainingSeconds);
                AsyncExecutor.postDelayed(countdownTask, 1000L);
            }
        }
    };

    /**
     * context must be an Activity because of the cast in showPopup. A time of 0 or less keeps the
     * 5-second default, both for the timer and for the displayed text.
     */
    public CountdownPopup(Context context, String logoUrl, String desc, String adId, int time, AdData adModel, boolean reportEnabled)
    {
        this.context = context;
        this.adId = adId;
        this.reportEnabled = reportEnabled;
        this.adModel = adModel;
        if(time>0){
            this.remainingSeconds = time;
        }
        popupWindow = new PopupWindow(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(background);
        // In portrait the popup fills the width; otherwise its width is set to the screen-height
        // value from DensityUtils.
        int width = DensityUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT ?
                ViewGroup.LayoutParams.MATCH_PARENT :
                DensityUtils.getScreenHeight(context);
        popupWindow.setWidth(width);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // time is passed unchanged; PopupContent applies the same 5-second fallback to
        // non-positive values.
        contentView = new PopupContent(context, logoUrl, desc, time);
        popupWindow.setContentView(contentView);
        // These callbacks come from PopupContent.notifyVisibility each time its combined
        // visibility flips.
        contentView.setListener(new CountdownListener()
        {
            @Override
            public void onCountdownFinished()
            {
                //隐藏了重置计时
                AsyncExecutor.cancel(countdownTask);
                //埋点
                AdReportHelper3.reportAdStatus(adModel, reportEnabled, 2);
            }

            @Override
            public void show()
            {
                //开始倒计时
                if(remainingSeconds>0) {
                    // The guard stops the timer from restarting after expiry, when
                    // remainingSeconds is already 0.
                    AsyncExecutor.postDelayed(countdownTask, 1000L);
                }
            }
        });

        contentView.setCloseClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                //点击关闭，停止计时
                AsyncExecutor.cancel(countdownTask);
                //埋点
                AdReportHelper3.reportAdStatus(adModel, reportEnabled, 2);
                dismissPopup();
            }
        });
    }

    public void dismissPopup()
    {
        // Dismisses only while the Activity is alive; otherwise the call returns without touching
        // the window.
        if (popupWindow != null && ActivityUtils.isActivityAlive(context))
        {
            popupWindow.dismiss();
        }
    }

    public void showPopup()
    {
        // Skipped when the window is already showing, so repeated calls do not start a second tick
        // chain from here.
        if (popupWindow != null && !popupWindow.isShowing())
        {
            if (ActivityUtils.isActivityAlive(context))
            {
                // Casts context to Activity, so a non-Activity context throws ClassCastException
                // here.
                PopupHelper.showPopupWindow((Activity) context, popupWindow, null, Gravity.BOTTOM, 0, 0);
                // The first tick runs one second after display, so the starting count stays on
                // screen for a full second.
                AsyncExecutor.postDelayed(countdownTask, 1000L);
            }
        }
    }

    /**
     * The popup's content view: a rounded horizontal bar holding the icon, a text column and the
     * close button. The bar sits inside a transparent frame with 16dp side and bottom margins.
     */
    public static class PopupContent extends FrameLayout
    {
        private TextView countText;
        private TextView closeButton;
        private LinearLayout rootLayout;
        private String title;
        private String secondsText;
        private String imageUrl;
        private CountdownListener listener;
        /**
         * shown holds the last isShown() value seen, and windowVisible holds the window
         * visibility. Both become true once the views are built, so isActive is true before the
         * first draw.
         */
        private boolean shown = false, windowVisible = false;
        private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener()
        {
            @Override
            public boolean onPreDraw()
            {
                // Runs before each frame. Only a mismatch between isActive and isShown triggers an
                // update, and returning true always lets the draw proceed.
                if (isActive() != isShown())
                {
                    shown = isShown();
                    notifyVisibility();
                }
                return true;
            }
        };

        public PopupContent(Context context)
        {
            this(context, null, 0);
        }

        public PopupContent(Context context, AttributeSet attrs, int defStyleAttr)
        {
            super(context, attrs, defStyleAttr);
        }

        public PopupContent(Context context, String logoUrl, String desc, int time)
        {
            this(context);
            // A null or empty desc falls back to a fixed text; otherwise desc is inserted into a
            // format string.
            if ((TextUtils.isEmpty(desc)))
            {
                title = StringDecoder.decode(new byte[] {}, 21);
            }
            else
            {
                title = String.format(StringCodec.decode(new byte[] {}, 53), desc);
            }
            // Applies the same fallback as the outer class, so a non-positive time displays 5.
            if(time>0) {
                secondsText = String.valueOf(time);
            } else {
                secondsText = String.valueOf(5);
            }
            imageUrl = logoUrl;
            buildViews(context);
            // Set after building so the first pre-draw check sees an active view and fires nothing
            // while it is shown.
            shown = true;
            windowVisible = true;
        }

        private void buildViews(Context context)
        {
            setBackgroundColor(Color.TRANSPARENT);

            rootLayout = new LinearLayout(context);
            rootLayout.setOrientation(LinearLayout.HORIZONTAL);
            rootLayout.setGravity(Gravity.CENTER_VERTICAL);
            rootLayout.setBackground(ImageUtils.getRoundDrawable(context, 16f, StringCodec.decode(new byte[] {}, 65)));

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            int side = DensityUtils.dip2px(context, 16);
            lp.leftMargin = side;
            lp.rightMargin = side;
            lp.bottomMargin = side;
            rootLayout.setLayoutParams(lp);
            int p = DensityUtils.dip2px(context, 15);
            rootLayout.setPadding(p, p, p, p);
            this.addView(rootLayout);
            //logo view
            ImageView icon = new RoundImageView(context, DensityUtils.dip2px(context, 12));
            int dp = DensityUtils.dip2px(context, 46);
            icon.setLayoutParams(new LinearLayout.LayoutParams(dp, dp));
            // Uses the bitmap already cached for logoUrl. On a cache miss it shows a bundled
            // drawable, and nothing is loaded here.
            Bitmap drawable = ResourceCache.getInstance().getBitmap(imageUrl);
            if (drawable != null)
            {
                icon.setImageBitmap(drawable);
            }
            else
            {
                icon.setImageDrawable(ResourceUtils.getDrawable(context, StringCodec.decode(new byte[] {}, 126)));
            }
            rootLayout.addView(icon);
            //中间布局
            LinearLayout descLayout = new LinearLayout(context);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Weight 1 lets the text column take the space left between the 46dp icon and the
            // close button.
            llp.weight = 1;
            int space = DensityUtils.dip2px(context, 11);
            llp.leftMargin = space;
            llp.rightMargin = space;
            descLayout.setOrientation(LinearLayout.VERTICAL);

            this.rootLayout.addView(descLayout, llp);
            //描述
            TextView desView = new TextView(context);
            desView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            desView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {}, 188)));
            desView.setIncludeFontPadding(false);
            desView.setText(title);
            int pp = DensityUtils.dip2px(context, 4);
            desView.setPadding(0, 0, 0, pp);
            desView.setMaxLines(2);
            // The description is capped at two lines, with an ellipsis at the end.
            desView.setEllipsize(TextUtils.TruncateAt.END);
            descLayout.addView(desView);
            //倒计时
            countText = new TextView(context);
            countText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            countText.setIncludeFontPadding(false);
            String format = String.format(StringCodec.decode(new byte[] {}, 200), secondsText);
            int length = format.length();
            SpannableStringBuilder countBuilder = new SpannableStringBuilder(format);
            // The first span colors the first secondsText.length()+1 characters and the second
            // span colors the rest; for "10" the split is at index 3. Flag 34 is
            // SPAN_EXCLUSIVE_INCLUSIVE.
            countBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[] {}, 161))),
                    0, secondsText.length() + 1, 34);
            countBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[] {}, 133))),
                    secondsText.length() + 1, length, 34);
            countText.setText(countBuilder);
            descLayout.addView(countText);
            //关闭倒计时
            closeButton = new TextView(context);
            int pV = DensityUtils.dip2px(context, 6.5f);
            int pH = DensityUtils.dip2px(context, 14);
            closeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            closeButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {}, 218)));
            closeButton.setIncludeFontPadding(false);
            closeButton.setText(StringDecoder.decode(new byte[] {}, 131));
            closeButton.setPadding(pH, pV, pH, pV);
            closeButton.setBackground(ImageUtils.getRoundDrawable(context, 13f, StringCodec.decode(new byte[] {}, 195)));
            this.rootLayout.addView(closeButton);
        }

        /**
         * Rebuilds the whole spannable for the new value, splitting the colors at the digit count
         * of remain plus one. Does nothing if countText has not been created.
         */
        public void setCountdown(int remain)
        {
            if (countText != null)
            {
                String secondsText = String.valueOf(remain);
                String format = String.format(StringDecoder.decode(new byte[] {}, 112), secondsText);
                int length = format.length();
                SpannableStringBuilder countBuilder = new SpannableStringBuilder(format);
                countBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(StringCodec.decode(new byte[] {}, 45))),
                        0, secondsText.length() + 1, 34);
                countBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(StringCodec.decode(new byte[] {}, 45))),
                        secondsText.length() + 1, length, 34);
                countText.setText(countBuilder);
            }
        }

        public void setCloseClickListener(View.OnClickListener listener)
        {
            // A null listener is ignored, so an existing close listener cannot be cleared this
            // way.
            if (closeButton != null && listener != null)
            {
                closeButton.setOnClickListener(listener);
            }
        }

        public void setListener(CountdownListener listener)
        {
            this.listener = listener;
        }

        /**
         * Routes the current state: active calls show and inactive calls onCountdownFinished, so
         * each flip in either direction produces one callback.
         */
        private void notifyVisibility()
        {
            if (listener != null)
            {
                if (isActive())
                {
                    listener.show();
                }
                else
                {
                    listener.onCountdownFinished();
                }
            }
        }

        public boolean isActive()
        {
            return shown && windowVisible;
        }

        /**
         * The pre-draw listener is registered only while the view is attached; detaching removes
         * it from the view's tree observer.
         */
        @Override
        public void onAttachedToWindow()
        {
            super.onAttachedToWindow();
            getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }

        @Override
        public void onDetachedFromWindow()
        {
            super.onDetachedFromWindow();
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }

        @Override
        public void onWindowVisibilityChanged(int visibility)
        {
            super.onWindowVisibilityChanged(visibility);
            boolean isVisible = visibility == View.VISIBLE;
            // Notifies only on a real change, so repeated reports of the same state are ignored.
            // Any value other than VISIBLE counts as hidden.
            if (isVisible != windowVisible)
            {
                windowVisible = isVisible;
                notifyVisibility();
            }
        }
    }

    /**
     * show is called when the content becomes active, and onCountdownFinished whenever it becomes
     * inactive, not only when the count reaches zero.
     */
    public interface CountdownListener
    {
        void show();

        void onCountdownFinished();
    }
}
