/*
 * Builds an ad action card and reports clicks on it. The left column holds a title, an action
 * label and a tips line below them; the right column holds a square shake animation. setAdInfo
 * creates every child view, so the text setters change nothing until it has run with a non-null
 * ad. The animation is parsed on a background thread and attached on the main thread. onTouchEvent
 * stores the coordinates of each ACTION_UP, and onClick packs them with the card mode into an
 * AdClickInfo for the registered listener.
 */
package com.vivo.mobilead.unified.base.widget;

import protect.string.codec.text.util.StringDecoder;
import protect.string.codec.text.util.TextDecoder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.widget.LottieShakeView;
import com.vivo.mobilead.base.TouchRelativeLayout;
import com.vivo.mobilead.lottie.LottieCompositionFactory;
import com.vivo.mobilead.lottie.LottieTask;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ViewClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.util.AdInfoUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ReportSignatureUtil;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.thread.AsyncExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class ActionCardView extends TouchRelativeLayout implements View.OnClickListener {
    /**
     * Kept so that child views can be built and the animation resource opened after construction.
     */
    private final Context context;
    private AdData adInfo;

    private TextView titleView;
    private TextView buttonView;
    private TextView jumpTipsView;
    private LottieShakeView adImageView;

    private AdWidgetClickListener widgetListener;
    /**
     * View-relative coordinates of the most recent ACTION_UP; both stay 0 until a touch has ended
     * on this view.
     */
    private int touchX6 = 0;
    private int touchY7 = 0;

    /**
     * Screen coordinates of that same ACTION_UP, passed to AdClickInfo.create together with the
     * view-relative pair.
     */
    private int rawTouchX5 = 0;
    private int rawTouchY5 = 0;

    public ActionCardView(Context context) {
        this(context, 1);
    }

    /**
     * Multiplies every dp size the card uses: margins, text sizes and the image size. At scale 1.5
     * the 93dp image becomes 139.5dp.
     */
    private float scale = 1;
    /**
     * Read in onClick to pick the click scene: 1 gives 1002, 2 gives 1003, 3 gives 1004, and any
     * other value sets no scene.
     */
    private int bigCardMode = 0;

    /**
     * Registers the card as its own click listener, so onClick runs after the touch handling
     * below. A scale of zero or less, such as 0 or -2, is replaced with 1.
     */
    public ActionCardView(Context context, float scale) {
        super(context);
        new ViewClickInfo();
        this.context = context;
        setOnClickListener(this);
        this.scale = scale <= 0 ? 1 : scale;
    }

    public void setBigCardMode(int bigCardMode) {
        this.bigCardMode = bigCardMode;
    }

    /**
     * A null ad returns before any view exists, so the later setters stay no-ops. Each call adds a
     * new set of child views without removing earlier ones, and the fields then refer to the
     * newest set.
     */
    public void setAdInfo(AdData adInfo) {
        if (null == adInfo) {
            return;
        }
        this.adInfo = adInfo;

        // Left column, vertically centred, with a left margin of 14dp times scale.
        RelativeLayout layout1 = new RelativeLayout(context);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams1.setMargins(DensityUtils.dip2px(context, 14 * scale), 0, 0, 0);
        addView(layout1, layoutParams1);

        titleView = new TextView(context);
        // A generated id lets the action label anchor itself to the title with RIGHT_OF and
        // ALIGN_BASELINE.
        titleView.setId(View.generateViewId());
        titleView.setTextColor(0xFF000000);
        titleView.setText(TextDecoder.decode(new byte[]{}, 136));
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The title is capped at 4 ems on a single line, so longer text is cut off with an end
        // ellipsis.
        titleView.setMaxEms(4);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.rightMargin = DensityUtils.dip2px(context, 10 * scale);
        layout1.addView(titleView, params1);


        buttonView = new TextView(context);
        buttonView.setId(View.generateViewId());
        // Starting label taken from the ad; setCommonActionText, setCount and the button setters
        // replace it later.
        buttonView.setText(AdInfoUtil.getAdLabel(context, adInfo));
        buttonView.setTextColor(0xFF0F77FF);
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
        buttonView.setTypeface(Typeface.DEFAULT_BOLD);
        buttonView.setSingleLine();
        buttonView.setEllipsize(TextUtils.TruncateAt.END);
        buttonView.setMaxEms(8);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
        params2.addRule(RelativeLayout.ALIGN_BASELINE, titleView.getId());
        layout1.addView(buttonView, params2);


        jumpTipsView = new TextView(context);
        jumpTipsView.setId(View.generateViewId());
        jumpTipsView.setText(StringDecoder.decode(new byte[]{}, 129));
        jumpTipsView.setTextColor(0xFF666666);
        jumpTipsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * scale);
        jumpTipsView.setSingleLine();
        jumpTipsView.setEllipsize(TextUtils.TruncateAt.END);
        jumpTipsView.setMaxEms(7);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The tips line sits under the action label at the left edge, 8dp times scale lower.
        params3.addRule(RelativeLayout.BELOW, buttonView.getId());
        params3.topMargin = DensityUtils.dip2px(context, 8f * scale);
        layout1.addView(jumpTipsView, params3);

        RelativeLayout layout2 = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        adImageView = new LottieShakeView(context);
        // The animation view is a square of 93dp times scale on each side, 93dp at scale 1.
        int targetSize = DensityUtils.dip2px(context, 93 * scale);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(targetSize, targetSize);
        params4.topMargin = DensityUtils.dip2px(context, 4f * scale);
        float marginRight = 6.67f * scale;
        params4.rightMargin = DensityUtils.dip2px(context, marginRight);
        layout2.addView(adImageView, params4);

        addView(layout2, layoutParams2);

        // Runs last because the main-thread callback it schedules uses adImageView, which exists
        // only from this point.
        loadLottieAnimation();
    }

    /**
     * The background task opens the resource stream and builds a LottieTask off the UI thread. The
     * second task then hands it to adImageView on the main thread, where views may be changed.
     */
    private void loadLottieAnimation() {
        AsyncExecutor.runInBackground(new SafeRunnable() {
            @Override
            public void safelyRun() {
                final LottieTask task = LottieCompositionFactory.fromJsonInputStream(ResourceUtils.openStream(context, StringDecoder.decode(new byte[]{}, 152)), TextDecoder.decode(new byte[]{}, 139));
                AsyncExecutor.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        adImageView.setCompositionTask(task);
                    }
                });
            }
        });
    }

    /**
     * Mode text from actionTextFor replaces the label. A mode with no text gets a fallback label
     * and shows the title again. A mapped mode widens the label to 10 ems and hides the title,
     * giving the label the title's space.
     */
    public void setCommonActionText(int sBlockClickMode) {
        if (null != buttonView) {
            String sBlockClickMode2Text = actionTextFor(sBlockClickMode);

            if (TextUtils.isEmpty(sBlockClickMode2Text)) {
                sBlockClickMode2Text = StringDecoder.decode(new byte[]{}, 97);
                titleView.setVisibility(View.VISIBLE);
            } else {
                buttonView.setMaxEms(10);
                titleView.setVisibility(View.GONE);
            }
            buttonView.setText(sBlockClickMode2Text);
        }
    }

    /**
     * The label becomes prefix, count and suffix, with the prefix picked by isReward; count 3 puts
     * "3" between them.
     */
    public void setCount(int count, boolean isReward) {
        if (null != buttonView) {
            String result = String.valueOf(count);
            String needClean = isReward ? StringDecoder.decode(new byte[]{}, 42) : TextDecoder.decode(new byte[]{}, 74);
            String buttonCount = needClean + result + StringDecoder.decode(new byte[]{}, 96);
            buttonView.setText(buttonCount);
        }
    }

    /**
     * Modes 3 and 4 share one text, as do 1 and 2, and 5 has its own. Any other mode returns an
     * empty string, which callers treat as having no text.
     */
    private String actionTextFor(int sBlockClickMode) {
        String sBlockClickMode2Text;
        switch (sBlockClickMode) {
            case 5:
                sBlockClickMode2Text = TextDecoder.decode(new byte[]{}, 79);
                break;
            case 4:
            case 3:
                sBlockClickMode2Text = TextDecoder.decode(new byte[]{}, 181);
                break;
            case 2:
            case 1:
                sBlockClickMode2Text = TextDecoder.decode(new byte[]{}, 69);
                break;
            default:
                sBlockClickMode2Text = "";
                break;
        }
        return sBlockClickMode2Text;
    }

    /**
     * The title is hidden and the label widened to 20 ems to fit the styled reward text; a null or
     * empty builder uses the fallback text.
     */
    public void setButtonTextReward(SpannableStringBuilder stringBuilder) {
        if (null != titleView) {
            titleView.setVisibility(GONE);
        }
        if (null != buttonView) {
            buttonView.setMaxEms(20);
            buttonView.setText(TextUtils.isEmpty(stringBuilder) ? TextDecoder.decode(new byte[]{}, 58) : stringBuilder);
        }
    }

    /**
     * After the text is set, ReportSignatureUtil.showAdView gets the mode, ad and label view.
     * adInfo is non-null here, because buttonView exists only after setAdInfo received an ad.
     */
    public void setButtonTextStyled(CharSequence text, int sBlockClickMode) {
        if (null != buttonView) {
            buttonView.setText(TextUtils.isEmpty(text) ? StringDecoder.decode(new byte[]{}, 182) : text);
            ReportSignatureUtil.showAdView(context, sBlockClickMode, adInfo, buttonView);
        }
    }

    public void setButtonText(String text) {
        if (null != buttonView) {
            buttonView.setText(TextUtils.isEmpty(text) ? TextDecoder.decode(new byte[]{}, 109) : text);
        }
    }

    /**
     * Sets the title text; a null or empty value uses the fallback text.
     */
    public void setClickTips(String text) {
        if (null != titleView) {
            titleView.setText(TextUtils.isEmpty(text) ? StringDecoder.decode(new byte[]{}, 145) : text);
        }
    }

    /**
     * Sets the tips text; a null or empty value uses the fallback text.
     */
    public void setJumpTips(String text) {
        if (null != jumpTipsView) {
            jumpTipsView.setText(TextUtils.isEmpty(text) ? TextDecoder.decode(new byte[]{}, 175) : text);
        }
    }

    /**
     * Without a listener, the click is ignored. Otherwise the card is tagged 9 and an AdClickInfo
     * is built from the last ACTION_UP coordinates. NativeManager supplies the area and jump
     * result, and bigCardMode supplies the scene.
     */
    @Override
    public void onClick(View view) {
        if (null != widgetListener) {
            setTag(9);
            AdClickInfo adClickInfo;
            try {
                adClickInfo = AdClickInfo.create(rawTouchX5, rawTouchY5, touchX6, touchY7, true, ((ClickConfig) null).extraData)
                        .setClickType(1)
                        .setExtraValue(-1.0)
                        .setExtraValue(-1.0)
                        .setArea(NativeManager.getInstance().getArea(view))
                        .setJumpResult(NativeManager.getInstance().handlerJump(view));
                if (this.bigCardMode == 1) {
                    adClickInfo.setClickScene(1002);
                } else if (this.bigCardMode == 2) {
                    adClickInfo.setClickScene(1003);
                } else if (this.bigCardMode == 3) {
                    adClickInfo.setClickScene(1004);
                }
            } catch (Throwable throwable) {
                adClickInfo = new AdClickInfo();
            }
            widgetListener.onClick(view, adClickInfo);
        }
    }

    /**
     * Coordinates are stored before super.onTouchEvent handles ACTION_UP, the step that leads to
     * onClick, so onClick reads the position of the current touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            rawTouchX5 = (int) ev.getRawX();
            rawTouchY5 = (int) ev.getRawY();
            touchX6 = (int) ev.getX();
            touchY7 = (int) ev.getY();
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Passing null makes onClick ignore later clicks.
     */
    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.widgetListener = listener;
    }
}
