/*
 * Shows a draggable floating button over a matching game activity, plus a popup menu beside it
 * with agreement, privacy, email, more-games, music and notice buttons. showFloat waits 5 s for a
 * running activity whose class matches configured names, then showFloatView builds the FloatView,
 * wires its click and touch listeners, inflates the popup and shows it once invisibly so its size
 * is known. All state lives in static fields shared by these steps, so setup runs only once,
 * guarded by showed. A click toggles the popup, and each opening queues a Timer task that
 * dismisses it and hides the button after 5 s unless a later click cancels the queue first.
 */
package app.floatmenu;

import app.ads.sdk.SdkNativeBridge;
import ads.sdk.session.PanelView;
import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;
import app.net.bridge.NativeLogger;
import app.net.bridge.NativeThreads;
import app.sdk.bridge.SdkCore;
import app.ui.effect.TextDelegate2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.customize.views.TipHelper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FloatMenu {
    private final static String TAG = XorDecoder.decode(new byte[]{}, 37);
    private static PopupWindow mUnionPopWindow;
    private static View mUnionDialogView;

    private static FloatView mFloatView;

    public static final long FIRST_SHOW_TIME = 3 * 1000;
    public static final long FLOAT_VIEW_HIDDEN_TIME = 1000;
    public static final long POP_WINDOW_DISMISS_TIME = 5 * 1000;


    private static View mBtnAgreement;
    private static View mBtnEmail;
    private static View mBtnMoreGame;
    private static View mBtnPrivacy;
    private static View mBtnMusic;
    private static View mBtnNotice;

    private static ImageView mMusicImg;
    private static ImageView mAgreeImg;
    private static ImageView mPrivacyImg;
    private static ImageView mEmailImg;
    private static ImageView mMoreGameImg;
    private static ImageView mNotiveImg;

    private static TextView mAgreeTxt;
    private static TextView mPrivacyTxt;
    private static TextView mEmailTxt;
    private static TextView mMoreGameTxt;
    private static TextView mNotiveTxt;
    private static TextView mMusicTxt;

    private static View mContentView;

    /**
     * Popup offsets from the float button, first set by initDefaultXy and recomputed on each click
     * for the side the button sits on.
     */
    private static int mFloatXOff;
    private static int mFloatYOff;
    private static boolean isShowingPopMenu = false;

    /**
     * Set once the content view is found, so a second showFloatView call does nothing.
     */
    private static boolean showed = false;

    /**
     * Cached result of checkChannel; 0 means not probed yet, and a failed probe (-1) is not
     * cached.
     */
    private static int mCurrentChannel = 0;
    /**菜单中可见按钮的数量，默认为2*/
    private static int mVisibleCnt = 2;
    /**
     * Gap in raw pixels between button and popup; it is added to the button's pixel width, not
     * converted from dp.
     */
    private static final int mFlotViewSpace = 10;
    /**
     * Button size in dp, converted by dip2px in initShowForSize, so it must be changed before the
     * button is set up.
     */
    public static int mFlotViewSize = 55;

    /**
     * Holds every scheduled auto-dismiss task until clearPopWindowDismissQeque cancels them; tasks
     * that have already run stay in it until then.
     */
    private static ConcurrentLinkedQueue<TimerTask> mPopWindowDismissQeque = new ConcurrentLinkedQueue<>();

    /**
     * One shared Timer, so every auto-dismiss task runs on its single background thread rather
     * than the UI thread.
     */
    private static Timer mTimer = new Timer();
    private static int mInitTimes = 0;
    private static final int MAX_INIT_TIMES = 10;

    public static void showFloat() {
        // Caps the polling: the counter is incremented before the test, so calls 1 to 9 schedule
        // an attempt and the tenth and later return at once.
        if (++mInitTimes >= MAX_INIT_TIMES) {
            return;
        }

        NativeThreads.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // If no usable activity is found, this attempt ends with no retry; only a
                // non-matching activity triggers another showFloat.
                Pair<Boolean, Activity> res = getRunningActivity();
                if (!res.first) return;
                Activity activity = res.second;

                if (!checkGameActivity(activity)) {
                    NativeLogger.log(StringDecryptorKt.decryptFromBase64(new byte[]{}, 153), XorDecoder.decode(new byte[]{}, 106));
                    // Retries by rescheduling another 5 s wait, which uses up one of the remaining
                    // attempts.
                    showFloat();
                    return;
                }
                showFloatView(activity);
            }
        }, 5 * 1000);
    }

    /**
     * 在游戏Activity上显示悬浮按钮，只显示一次
     */
    public static void showFloatView(final Activity activity) {
        // The content view's absence leaves showed false, so a later call can still try again.
        if (showed) return;
        mContentView = activity.findViewById(android.R.id.content);
        if (mContentView == null) {
            return;
        }
        showed = true;

        // Posting to the content view defers setup until the activity's view hierarchy can run
        // queued work.
        mContentView.post(new Runnable() {
            public void run() {
                NativeLogger.log(XorDecoder.decode(new byte[]{}, 108), StringDecryptorKt.decryptFromBase64(new byte[]{}, 224) + activity.getClass().getName());
                mFloatView = new FloatView(activity);
                mFloatView.loadFloatInitPosition();

                mFloatView.setOnTouchListener(new TouchListener());

                // Order matters: the click listener reads mUnionDialogView, which initPopWindow
                // creates, and initShowForSize needs both mFloatView and mUnionPopWindow.
                initFloatViewOnClick();
                initPopWindow();
                initShowForSize();
                // The button's first appearance comes 3 s later; firstShow, queued in
                // initPopWindow, opens the menu 1 s after that.
                NativeThreads.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFloatView.firstShowFloat();
                    }
                }, FIRST_SHOW_TIME);
            }
        });
    }

    private static void initFloatViewOnClick() {
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NativeLogger.log(XorDecoder.decode(new byte[]{}, 55), XorDecoder.decode(new byte[]{}, 213) + isShowingPopMenu);
                // Cancels pending auto-dismiss tasks so one from an earlier opening cannot close
                // the menu this click is about to show or hide.
                clearPopWindowDismissQeque();
                // isShowingPopMenu is refreshed from the popup only on drag moves and cleared by
                // dismissPopWindow, so it can lag behind the popup's real state.
                if (isShowingPopMenu) {
                    dismissPopWindow();

                    mFloatView.hiddenFloat2(FLOAT_VIEW_HIDDEN_TIME);
                    return;
                }
                clearPopWindowDismissQeque();
                if (mFloatView.isRightFloat()) {
                    // Button on the right: the popup goes to its left, e.g. a 300 px wide menu
                    // gives an x offset of -(300 + 10) = -310.
                    mFloatXOff = -(mUnionDialogView.getWidth() + mFlotViewSpace);
                    NativeLogger.log(StringDecryptorKt.decryptFromBase64(new byte[]{}, 56), StringDecryptorKt.decryptFromBase64(new byte[]{}, 1) + mFloatXOff + XorDecoder.decode(new byte[]{}, 172) + mFloatYOff);
                    if (!mFloatView.isHidden()) {
                        popMenu(mFloatXOff, mFloatYOff);
                    }
                } else {
                    // Button on the left: the popup starts past the button, e.g. a 151 px button
                    // gives 10 + 151 = 161.
                    mFloatXOff = mFlotViewSpace + mFloatView.mWidth;
                    NativeLogger.log(StringDecryptorKt.decryptFromBase64(new byte[]{}, 7), StringDecryptorKt.decryptFromBase64(new byte[]{}, 137) + mFloatXOff + XorDecoder.decode(new byte[]{}, 86) + mFloatYOff);
                    if (!mFloatView.isHidden()) {
                        popMenu(mFloatXOff, mFloatYOff);
                    }
                }

                // A new dismiss task is queued even when the hidden button skipped popMenu.
                schedule();
            }
        });
    }

    /**
     * Decides per gesture whether a touch counts as a drag: returning true consumes the event, so
     * a drag never also fires the click listener.
     */
    public static class TouchListener implements View.OnTouchListener {
        public int touchSlop = 0;
        public boolean isMoved;
        /**
         * Counted in MOVE events, not pixels: the tenth MOVE event in one gesture marks it as a
         * drag.
         */
        public final int MIN_TOUCH_SLOP = 10;

        private TouchListener() {
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each new press starts undecided, so a short tap leaves isMoved false and the
                    // click goes through.
                    isMoved = false;
                    touchSlop = 0;
                    NativeLogger.log(XorDecoder.decode(new byte[]{}, 24), XorDecoder.decode(new byte[]{}, 31) + isShowingPopMenu);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (++touchSlop >= MIN_TOUCH_SLOP) {
                        isMoved = true;
                    }
                    // Gives the click listener the popup's current state before the finger lifts.
                    isShowingPopMenu = mUnionPopWindow.isShowing();
                    NativeLogger.log(XorDecoder.decode(new byte[]{}, 85), XorDecoder.decode(new byte[]{}, 193) + isShowingPopMenu);
                    break;
                case MotionEvent.ACTION_UP:
                    NativeLogger.log(XorDecoder.decode(new byte[]{}, 34), StringDecryptorKt.decryptFromBase64(new byte[]{}, 24) + isShowingPopMenu);
                    break;
                default:
                    break;
            }
            return isMoved;
        }
    }

    private static Pair<Boolean, Activity> getRunningActivity() {
        // Prefers the current activity and falls back to the last one recorded by SdkCore.
        Activity activity = SdkCore.getInstance().getCurrentActivity();
        if (activity == null) {
            NativeLogger.log(StringDecryptorKt.decryptFromBase64(new byte[]{}, 72), XorDecoder.decode(new byte[]{}, 47));
            activity = SdkCore.getInstance().getLastActivity();
            if (activity == null) {
                NativeLogger.log(XorDecoder.decode(new byte[]{}, 245), StringDecryptorKt.decryptFromBase64(new byte[]{}, 136));
                return new Pair<>(false, null);
            }
        }

        if (activity.isFinishing()) {
            NativeLogger.log(XorDecoder.decode(new byte[]{}, 96), StringDecryptorKt.decryptFromBase64(new byte[]{}, 60));
            return new Pair<>(false, null);
        }

        // isDestroyed exists only from API 17, so the version test must come first to avoid
        // calling a missing method.
        if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
            NativeLogger.log(XorDecoder.decode(new byte[]{}, 183), StringDecryptorKt.decryptFromBase64(new byte[]{}, 27));
            return new Pair<>(false, null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                activity.isDestroyed()) {
            NativeLogger.log(XorDecoder.decode(new byte[]{}, 183), XorDecoder.decode(new byte[]{}, 98));
            return new Pair<>(false, null);
        }

        return new Pair<>(true, activity);
    }

    private static boolean checkGameActivity(Activity activity) {
        String name = activity.getClass().getName();
        String configName = PanelView.getInstance().getConfigName();
        // Both comparison names are resolved through TextDelegate2; the first comes from the
        // configuration name held by PanelView.
        String mainActivity = TextDelegate2.getInstance().resolve(configName);
        String secondActivity = TextDelegate2.getInstance().resolve(XorDecoder.decode(new byte[]{}, 99));
        NativeLogger.log(StringDecryptorKt.decryptFromBase64(new byte[]{}, 103), StringDecryptorKt.decryptFromBase64(new byte[]{}, 15) + name + StringDecryptorKt.decryptFromBase64(new byte[]{}, 171) + configName + StringDecryptorKt.decryptFromBase64(new byte[]{}, 50) + secondActivity + StringDecryptorKt.decryptFromBase64(new byte[]{}, 61) + mainActivity);
        // Exact, case-sensitive match on the fully qualified class name against either resolved
        // name.
        return name.equals(mainActivity) || name.equals(secondActivity);
    }

    private static void firstShow() {
        // Runs 4 s after setup (3 s for the button to appear plus 1 s), so the menu opens once the
        // button is shown and mFloatXOff and mFloatYOff hold measured values.
        NativeThreads.runOnUiThreadDelayed(new Runnable() {
            public void run() {
                if (!mFloatView.isHidden()) {
                    NativeLogger.log(XorDecoder.decode(new byte[]{}, 38), XorDecoder.decode(new byte[]{}, 239) + mFloatXOff + StringDecryptorKt.decryptFromBase64(new byte[]{}, 43) + mFloatYOff);
                    popMenu(mFloatXOff, mFloatYOff);
                }
                // Queues the auto-dismiss even if the button was hidden and the menu did not open.
                schedule();
            }
        }, FIRST_SHOW_TIME + FLOAT_VIEW_HIDDEN_TIME);
    }

    /**
     * Reports whether the named class can be loaded; any Throwable, including linkage errors,
     * counts as absent.
     */
    private static boolean checkClass(String packageName) {
        try {
            Class.forName(packageName);
            return true;
        } catch (Throwable tr) {

        }
        return false;
    }

    private static int checkChannel() {
        // A positive code is returned from the cache, so the class probes below run at most once
        // after a match.
        if (mCurrentChannel > 0) return mCurrentChannel;
        // Probes five class names in fixed order and the first one found wins, giving codes 1001
        // to 1005.
        if (checkClass(XorDecoder.decode(new byte[]{}, 4))) {
            mCurrentChannel = 1001;
            return mCurrentChannel;
        }
        if (checkClass(XorDecoder.decode(new byte[]{}, 209))) {
            mCurrentChannel = 1002;
            return mCurrentChannel;
        }
        if (checkClass(XorDecoder.decode(new byte[]{}, 178))) {
            mCurrentChannel = 1003;
            return mCurrentChannel;
        }
        if (checkClass(StringDecryptorKt.decryptFromBase64(new byte[]{}, 246))) {
            mCurrentChannel = 1004;
            return mCurrentChannel;
        }
        if (checkClass(XorDecoder.decode(new byte[]{}, 34))) {
            mCurrentChannel = 1005;
            return mCurrentChannel;
        }
        // No match returns -1 without caching, so each later call probes again.
        return -1;
    }

    private static void initPopWindow() {
        Context context = SdkCore.getInstance().getContext();
        int popPageId = ResourceIds.getLayoutId(context, StringDecryptorKt.decryptFromBase64(new byte[]{}, 148));
        mUnionDialogView = LayoutInflater.from(context).inflate(popPageId, null, false);
        initView(mUnionDialogView);

        // Not focusable, so the game window keeps keyboard and key focus while the menu is open.
        mUnionPopWindow = new PopupWindow(mUnionDialogView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // Outside touchability plus a background drawable are what let the popup receive the
        // ACTION_OUTSIDE events handled below.
        mUnionPopWindow.setOutsideTouchable(true);
        mUnionPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mUnionPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Runs once the dialog view is attached and laid out, which the invisible show in
        // initShowForSize triggers, so its width and height are non-zero.
        mUnionDialogView.post(new Runnable() {
            @Override
            public void run() {
                initDefaultXy();
            }
        });

        // 点击弹窗外部时，延迟收起弹窗并隐藏悬浮按钮
        mUnionPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes the outside touch and, after 200 ms, closes the menu and hides the
                // button, only if both are still showing.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    NativeLogger.log(StringDecryptorKt.decryptFromBase64(new byte[]{}, 209), XorDecoder.decode(new byte[]{}, 164));
                    NativeThreads.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            NativeLogger.log(XorDecoder.decode(new byte[]{}, 206), XorDecoder.decode(new byte[]{}, 210));
                            if (!mFloatView.isHidden() && mUnionPopWindow.isShowing()) {
                                dismissPopWindow();

                                // Passes 50 here, where other hiding paths pass
                                // FLOAT_VIEW_HIDDEN_TIME.
                                mFloatView.hiddenFloat2(50);
                            }
                        }
                    }, 200);
                    return true;
                }
                return false;
            }
        });

        // Queues the first automatic opening while the popup is still being measured.
        firstShow();
    }

    /**
     * 适配悬浮按钮大小
     */
    private static void initShowForSize() {
        // Example: at density 2.75, 55 dp becomes (int)(151.25 + 0.5) = 151 px square.
        int floatSize = dip2px(SdkCore.getInstance().getContext(), mFlotViewSize);
        mFloatView.initFloat(floatSize, floatSize);
        // Clicks are disabled here; this method never turns them back on.
        mFloatView.setClickable(false);
        // Shows the menu invisibly so Android measures and lays it out, then dismisses it 1.5 s
        // later; popMenu makes it visible on real openings.
        mUnionPopWindow.showAsDropDown(mContentView, 0, mFloatView.mScreenHeight / 2);
        mUnionDialogView.setVisibility(View.INVISIBLE);
        NativeThreads.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPopWindow();
            }
        }, 1500);
    }

    /**
     * Looks up every view by resource name at runtime instead of by generated R ids, then sets
     * which buttons show, their sizes and their click handlers.
     */
    private static void initView(View dialogView) {
        int agreeBtnId = ResourceIds.getId(SdkCore.getInstance().getContext(), XorDecoder.decode(new byte[]{}, 244));
        int emailBtnId = ResourceIds.getId(SdkCore.getInstance().getContext(), StringDecryptorKt.decryptFromBase64(new byte[]{}, 232));
        int moreGameBtnId = ResourceIds.getId(SdkCore.getInstance().getContext(), StringDecryptorKt.decryptFromBase64(new byte[]{}, 42));
        int privacyBtnId = ResourceIds.getId(SdkCore.getInstance().getContext(), XorDecoder.decode(new byte[]{}, 207));
        int musicBtnId = ResourceIds.getId(SdkCore.getInstance().getContext(), XorDecoder.decode(new byte[]{}, 246));

        int musicImgId = ResourceIds.getId(SdkCore.getInstance().getContext(), StringDecryptorKt.decryptFromBase64(new byte[]{}, 244));
        int notiveBtnId = ResourceIds.getId(SdkCore.getInstance().getContext(), XorDecoder.decode(new byte[]{}, 78));

        int agreeImgId = ResourceIds.getId(SdkCore.getInstance().getContext(), XorDecoder.decode(new byte[]{}, 90));
        int privacyImgId = ResourceIds.getId(SdkCore.getInstance().getContext(), StringDecryptorKt.decryptFromBase64(new byte[]{}, 124));
        int emailImgId = ResourceIds.getId(SdkCore.getInstance().getContext(), StringDecryptorKt.decryptFromBase64(new byte[]{}, 149));

        int moreGameImgId = ResourceIds.getId(SdkCore.getInstance().getContext(), XorDecoder.decode(new byte[]{}, 57));
        int notiveImgId = ResourceIds.getId(SdkCore.getInstance().getContext(), XorDecoder.decode(new byte[]{}, 157));

        int agreeTxtId = ResourceIds.getId(SdkCore.getInstance().getContext(), XorDecoder.decode(new byte[]{}, 200));
        int privacyTxtId = ResourceIds.getId(SdkCore.getInstance().getContext(), XorDecoder.decode(new byte[]{}, 76));
        int emailTxtId = ResourceIds.getId(SdkCore.getInstance().getContext(), XorDecoder.decode(new byte[]{}, 229));
        int moreGameTxtId = ResourceIds.getId(SdkCore.getInstance().getContext(), StringDecryptorKt.decryptFromBase64(new byte[]{}, 91));
        int notiveTxtId = ResourceIds.getId(SdkCore.getInstance().getContext(), XorDecoder.decode(new byte[]{}, 77));
        int musicTxtId = ResourceIds.getId(SdkCore.getInstance().getContext(), XorDecoder.decode(new byte[]{}, 252));

        mBtnAgreement = dialogView.findViewById(agreeBtnId);
        mBtnEmail = dialogView.findViewById(emailBtnId);
        mBtnMoreGame = dialogView.findViewById(moreGameBtnId);
        mBtnPrivacy = dialogView.findViewById(privacyBtnId);
        mBtnMusic = dialogView.findViewById(musicBtnId);
        mBtnNotice = dialogView.findViewById(notiveBtnId);
        mMusicImg = dialogView.findViewById(musicImgId);

        mAgreeImg = dialogView.findViewById(agreeImgId);
        mPrivacyImg = dialogView.findViewById(privacyImgId);
        mEmailImg = dialogView.findViewById(emailImgId);
        mMoreGameImg = dialogView.findViewById(moreGameImgId);
        mNotiveImg = dialogView.findViewById(notiveImgId);

        mAgreeTxt = dialogView.findViewById(agreeTxtId);
        mPrivacyTxt = dialogView.findViewById(privacyTxtId);
        mEmailTxt = dialogView.findViewById(emailTxtId);
        mMoreGameTxt = dialogView.findViewById(moreGameTxtId);
        mNotiveTxt = dialogView.findViewById(notiveTxtId);
        mMusicTxt = dialogView.findViewById(musicTxtId);

        // Visibility must be settled first because adjustMenuViewSize picks sizes from the count
        // it produces.
        initPopMenuVisible();
        adjustMenuViewSize();

        mBtnAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopWindow();
                SdkNativeBridge.getInstance().openUserAgreement();
            }
        });
        // Unlike the other buttons, music keeps the menu open and restarts the 5 s auto-dismiss
        // timer.
        mBtnMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearPopWindowDismissQeque();
                FloatMenu.schedule();
                BackgroundMusicManager.openMusicSw(new BackgroundMusicManager.MusicCallback() {
                    @Override
                    public void onMusic(boolean isplay) {
                        // The callback reports the new playback state, and the label and icon are
                        // switched to match it.
                        if (isplay) {
                            mMusicTxt.setText(StringDecryptorKt.decryptFromBase64(new byte[]{}, 151));
                            mMusicImg.setImageResource(ResourceIds.getDrawableId(SdkCore.getInstance().getContext(), StringDecryptorKt.decryptFromBase64(new byte[]{}, 248)));
                        } else {
                            mMusicTxt.setText(StringDecryptorKt.decryptFromBase64(new byte[]{}, 217));
                            mMusicImg.setImageResource(ResourceIds.getDrawableId(SdkCore.getInstance().getContext(), StringDecryptorKt.decryptFromBase64(new byte[]{}, 7)));
                        }
                    }
                });
            }
        });
        mBtnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopWindow();
                // Prefers the value of the second key when it is non-empty, then the first, then a
                // built-in default.
                String contact = SdkNativeBridge.getInstance().getConfigVigameValue(XorDecoder.decode(new byte[]{}, 144));
                String emailContact = SdkNativeBridge.getInstance().getConfigVigameValue(StringDecryptorKt.decryptFromBase64(new byte[]{}, 82));
                if (!TextUtils.isEmpty(emailContact)) {
                    contact = emailContact;
                }
                if (TextUtils.isEmpty(contact)) {
                    contact = XorDecoder.decode(new byte[]{}, 209);
                }
                // The tip is shown on SdkCore's current activity, not necessarily the one the menu
                // was attached to.
                new TipHelper(SdkCore.getInstance().getCurrentActivity()).showTip2(StringDecryptorKt.decryptFromBase64(new byte[]{}, 137), contact);
            }
        });
        mBtnMoreGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopWindow();
                SdkNativeBridge.getInstance().openMoreGame();
            }
        });
        mBtnPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopWindow();
                SdkNativeBridge.getInstance().openPrivacyPolicy();
            }
        });
        mBtnNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopWindow();
                showNoticeDialog(SdkCore.getInstance().getCurrentActivity());
            }
        });
    }

    /**
     * Adds to mVisibleCnt for each optional button it shows; the email button shows for channels
     * 1001 and 1002 or whenever a mail address is configured.
     */
    private static void initPopMenuVisible() {
        int channel = checkChannel();
        String mailAddress = SdkNativeBridge.getInstance().getConfigVigameValue(StringDecryptorKt.decryptFromBase64(new byte[]{}, 210));

        // checkChannel returns -1 when no channel class exists, so then only the mail address can
        // reveal this button.
        if (channel == 1001 || channel == 1002 || !TextUtils.isEmpty(mailAddress)) {
            mBtnEmail.setVisibility(View.VISIBLE);
            ++mVisibleCnt;
        }
        if (channel == 1001) {
            mBtnMoreGame.setVisibility(View.VISIBLE);
            ++mVisibleCnt;
        }

        if (BackgroundMusicManager.openBgMusic()) {
            ++mVisibleCnt;
            mBtnMusic.setVisibility(View.VISIBLE);
        }

        if (isShowNotice()) {
            ++mVisibleCnt;
            mBtnNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only when the configured value equals one fixed string, ignoring case; a null or empty
     * value gives false.
     */
    public static boolean isShowNotice() {
        String showNotice = PanelView.getInstance().getConfigValue(StringDecryptorKt.decryptFromBase64(new byte[]{}, 241));
        if (TextUtils.isEmpty(showNotice)) return false;
        return showNotice.equalsIgnoreCase(StringDecryptorKt.decryptFromBase64(new byte[]{}, 29));
    }

    /**
     * 修改弹窗部分样式
     */
    private static void adjustMenuViewSize() {

        // Default is a 25 dp icon with 12 sp text for up to three visible buttons.
        int iconSpare = dip2px(SdkCore.getInstance().getContext(), 25 + 0);
        // 可见按钮越多，图标和文字越小
        int txtSize = 12;
        // Five or more buttons give an 18 dp icon with 7 sp text; exactly four give 22 dp with 10
        // sp.
        if (mVisibleCnt >= 5) {
            iconSpare = dip2px(SdkCore.getInstance().getContext(), 15 + 3);
            txtSize = 9 - 2;
        } else if (mVisibleCnt >= 4) {
            iconSpare = dip2px(SdkCore.getInstance().getContext(), 19 + 3);
            txtSize = 12 - 2;
        }

        // The music icon is resized through the same LayoutParams variable reused below for the
        // agreement icon.
        ViewGroup.LayoutParams agreeImgLp = mMusicImg.getLayoutParams();
        agreeImgLp.width = iconSpare;
        agreeImgLp.height = iconSpare;
        mMusicImg.setLayoutParams(agreeImgLp);

        agreeImgLp = mAgreeImg.getLayoutParams();
        agreeImgLp.width = iconSpare;
        agreeImgLp.height = iconSpare;
        mAgreeImg.setLayoutParams(agreeImgLp);

        ViewGroup.LayoutParams privacyImgLp = mPrivacyImg.getLayoutParams();
        privacyImgLp.width = iconSpare;
        privacyImgLp.height = iconSpare;
        mPrivacyImg.setLayoutParams(privacyImgLp);

        ViewGroup.LayoutParams emailImgLp = mEmailImg.getLayoutParams();
        emailImgLp.width = iconSpare;
        emailImgLp.height = iconSpare;
        mEmailImg.setLayoutParams(emailImgLp);

        ViewGroup.LayoutParams moreGameImgLp = mMoreGameImg.getLayoutParams();
        moreGameImgLp.width = iconSpare;
        moreGameImgLp.height = iconSpare;
        mMoreGameImg.setLayoutParams(moreGameImgLp);

        ViewGroup.LayoutParams notiveImgLp = mNotiveImg.getLayoutParams();
        notiveImgLp.width = iconSpare;
        notiveImgLp.height = iconSpare;
        mNotiveImg.setLayoutParams(notiveImgLp);

        // setTextSize with a plain number uses scaled-pixel units.
        mAgreeTxt.setTextSize(txtSize);
        mPrivacyTxt.setTextSize(txtSize);
        mEmailTxt.setTextSize(txtSize);
        mMoreGameTxt.setTextSize(txtSize);
        mNotiveTxt.setTextSize(txtSize);
        mMusicTxt.setTextSize(txtSize);
    }

    /**
     * Shows the menu anchored to the float button at the given offsets, only when the button is
     * attached and VersionUtils.isLowerThenAndroid7 returns false.
     */
    private static void popMenu(int popXoff, int popYoff) {
        // Undoes the INVISIBLE set during the measuring pass in initShowForSize.
        mUnionDialogView.setVisibility(View.VISIBLE);

        int bgId = ResourceIds.getDrawableId(SdkCore.getInstance().getContext(), XorDecoder.decode(new byte[]{}, 97));
        mUnionDialogView.setBackgroundResource(bgId);

        if (!VersionUtils.isLowerThenAndroid7() && mFloatView != null && mFloatView.isAttachedToWindow()) {
            mUnionPopWindow.showAsDropDown(mFloatView, popXoff, popYoff);
            // Reapplies the offsets with the measured size right after showing it.
            mUnionPopWindow.update(mFloatView, popXoff, popYoff, mUnionDialogView.getWidth(), mUnionDialogView.getHeight());
            NativeLogger.log(XorDecoder.decode(new byte[]{}, 26), StringDecryptorKt.decryptFromBase64(new byte[]{}, 82) + popXoff + StringDecryptorKt.decryptFromBase64(new byte[]{}, 116) + popYoff + StringDecryptorKt.decryptFromBase64(new byte[]{}, 77) + mUnionDialogView.getWidth() + StringDecryptorKt.decryptFromBase64(new byte[]{}, 155) + mUnionDialogView.getHeight());
        }
    }

    public static void dismissPopWindow() {
        // Posted to the UI thread because the Timer's dismiss tasks call it from a background
        // thread.
        NativeThreads.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mUnionPopWindow.isShowing()) {
                    mUnionPopWindow.dismiss();
                    // The flag is cleared only when a showing popup is actually dismissed.
                    isShowingPopMenu = false;
                }
            }
        });
    }


    private static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 25 dp at
        // density 3 gives 75 px.
        return (int) (dpValue * scale + 0.5f);
    }

    private static void initDefaultXy() {
        if (mFloatView.isRightFloat()) {
            NativeLogger.log(XorDecoder.decode(new byte[]{}, 68), XorDecoder.decode(new byte[]{}, 203));
            // Same horizontal rule as the click handler, so the first automatic opening uses the
            // correct side.
            mFloatXOff = -(mUnionDialogView.getWidth() + mFlotViewSpace);
        } else {
            NativeLogger.log(StringDecryptorKt.decryptFromBase64(new byte[]{}, 141), XorDecoder.decode(new byte[]{}, 243));
            mFloatXOff = mFlotViewSpace + mFloatView.mWidth;
        }
        // 弹窗相对悬浮按钮垂直居中
        mFloatYOff = -mFloatView.mHeight + (-(mUnionDialogView.getHeight() - mFloatView.getHeight()) / 2);
        // Example: with button height 151 and menu height 300, -(300 - 151) / 2 = -74, so the y
        // offset is -151 - 74 = -225.
        NativeLogger.log(XorDecoder.decode(new byte[]{}, 81), StringDecryptorKt.decryptFromBase64(new byte[]{}, 71) + mFloatXOff + StringDecryptorKt.decryptFromBase64(new byte[]{}, 84) + mFloatYOff + StringDecryptorKt.decryptFromBase64(new byte[]{}, 191) + mFloatView.mWidth + XorDecoder.decode(new byte[]{}, 12) + mFloatView.mHeight + StringDecryptorKt.decryptFromBase64(new byte[]{}, 229) + mUnionDialogView.getWidth() + StringDecryptorKt.decryptFromBase64(new byte[]{}, 132) + mUnionDialogView.getHeight() + XorDecoder.decode(new byte[]{}, 185) + mFloatView.isRightFloat());
    }

    /**
     * Return 0 until the menu has been laid out once, and the view must already be inflated.
     */
    public static int getPopMenuWidth() {
        return mUnionDialogView.getWidth();
    }

    public static int getPopMenuHeight() {
        return mUnionDialogView.getHeight();
    }


    /**
     * Each opening adds a new task rather than replacing one, so several can be pending until the
     * next clear.
     */
    private static void schedule() {
        TimerTask timerTask = genDismissTask();
        mPopWindowDismissQeque.add(timerTask);
        mTimer.schedule(timerTask, POP_WINDOW_DISMISS_TIME);
    }

    private static TimerTask genDismissTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread; dismissPopWindow moves its own work to the UI thread.
                dismissPopWindow();

                // 一段时间没操作 隐藏悬浮按钮
                mFloatView.hiddenFloat2(FLOAT_VIEW_HIDDEN_TIME);
            }
        };
    }

    /**
     * Cancels every queued task before emptying the queue; cancel has no effect on a task that has
     * already run.
     */
    private static void clearPopWindowDismissQeque() {
        if (mPopWindowDismissQeque.isEmpty()) return;
        for (TimerTask timerTask : mPopWindowDismissQeque) {
            if (timerTask != null) {
                timerTask.cancel();
            }
        }
        mPopWindowDismissQeque.clear();
    }

    private static void showNoticeDialog(Activity act) {
        // The theme, OK button id and layout are all resolved by name at runtime.
        int appTheme = ResourceIds.getStyleId(SdkCore.getInstance().getContext(), XorDecoder.decode(new byte[]{}, 193));
        int okId = ResourceIds.getId(SdkCore.getInstance().getContext(), StringDecryptorKt.decryptFromBase64(new byte[]{}, 44));
        int noticeRId = ResourceIds.getLayoutId(act, StringDecryptorKt.decryptFromBase64(new byte[]{}, 211));
        NativeLogger.log(StringDecryptorKt.decryptFromBase64(new byte[]{}, 252), XorDecoder.decode(new byte[]{}, 219) + appTheme + StringDecryptorKt.decryptFromBase64(new byte[]{}, 135) + noticeRId + XorDecoder.decode(new byte[]{}, 238) + okId);
        Dialog alertDialog = new Dialog(act, appTheme);
        View view = LayoutInflater.from(act).inflate(noticeRId, null);
        TextView okBtn = view.findViewById(okId);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog.isShowing()) alertDialog.dismiss();
            }
        });
        alertDialog.setContentView(view);
        // Not cancelable by back press or outside touch, so the OK button is the only way out.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();

        // 设置布局
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is set after show so it overrides the window's default size, e.g. a 1080 px wide
        // screen gives (int)(1080 * 0.90) = 972 px.
        DisplayMetrics dm = act.getResources().getDisplayMetrics();
        layoutParams.width = (int) (dm.widthPixels * 0.90);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }
}
