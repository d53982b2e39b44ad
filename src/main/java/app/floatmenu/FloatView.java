/*
 * Shows a draggable floating icon in its own window through the WindowManager. After a drag the
 * icon snaps to the nearer screen side, and later it tucks half off that side, faded and rotated.
 * Touch events drive it: a press cancels pending hide timers and restores the icon, a move drags
 * it within clamped bounds, and a release starts a 200 ms snap and schedules a 5 s hide. Every
 * position change writes the shared mFloatLayoutParams, which updateViewLayout then pushes to the
 * window on the main thread. initFloat must run before any touch or position call, because those
 * calls read mFloatLayoutParams and it starts as null.
 */
package app.floatmenu;

import ads.sdk.session.PanelView;
import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;
import app.net.bridge.NativeLogger;
import app.net.bridge.NativeThreads;
import app.sdk.bridge.SdkCore;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FloatView extends RelativeLayout {
    private static final int DEFAULT_FLOAT_SIZE = 150;
    private static final int FLOAT_ICON_MARGIN = 15;
    private static final String TAG = StringDecryptorKt.decryptFromBase64(new byte[]{}, 13);
    /**
     * The touch offset inside the view at press time. It is subtracted from raw screen coordinates
     * while dragging so the icon keeps its grip point instead of jumping under the finger.
     */
    private float xInView;
    public float yInView;
    public WindowManager.LayoutParams mFloatLayoutParams = null;
    private static final String KEY_FLOAT_DIRECTION = XorDecoder.decode(new byte[]{}, 11);
    /**
     * getFloatPosition reads this as: -1 for the left edge, 1 for the right edge, any other
     * positive value as an absolute x. loadFloatInitPosition can overwrite it.
     */
    private int mFloatDirectionX = -1;
    /**
     * getFloatPosition reads this as: 1 for near the top, -1 for near the bottom, 0 for the
     * middle, any other positive value as an absolute y.
     */
    private int mFloatDirectionY = 1;
    private boolean isDrag = false;
    private int mTouchSlop = 5;
    /**
     * Stays -1 until the first touch. After that, isRightFloat decides the side from this last raw
     * x instead of from the window position.
     */
    private float xInScreen = -1.0f;
    /**
     * Only the snap animator sets this to true; a press or a move clears it. The 5 s hide task
     * acts only while it is true, so a plain tap with no drag never leads to an automatic hide.
     */
    private boolean isWelt = true;
    private int mWeltMoveDistance = 0;
    private boolean mHidden = false;
    private boolean isMove = false;
    public int mScreenWidth = 0;
    public int mScreenHeight = 0;
    private int mStartX = 0;
    private int mStartY = 0;
    /**
     * One Timer thread runs every hide task. Their bodies run off the main thread, which is why
     * the view work is reposted with runOnMain.
     */
    private Timer mTimer = new Timer();
    private ImageView mFloatIcon = null;
    public WindowManager mWindowManager = null;
    private int mStatusBarHeight = 0;
    public int mWidth = 0;
    public int mHeight = 0;
    /**
     * Static, so clearHiddenQeque cancels hide tasks scheduled by any FloatView instance, not just
     * this one.
     */
    private static ConcurrentLinkedQueue<TimerTask> mHiddenTaskQeque = new ConcurrentLinkedQueue<>();

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mStatusBarHeight = getStatusBarHeight();
        // Falls back to 100 px when the status bar dimension resource can't be resolved.
        if (this.mStatusBarHeight <= 0) {
            this.mStatusBarHeight = 100;
        }
        Pair<Integer, Integer> screenSize = DeviceInfo.getPhysicalScreenSize(context);
        this.mScreenWidth = screenSize.first.intValue();
        this.mScreenHeight = screenSize.second.intValue();
        // In landscape with the fullscreen flag set, the status bar height is added to the width.
        // The right-side placements later subtract it again in landscape.
        if (isHiddenStatusBar(SdkCore.getInstance().getTopActivity()) && isLandscape()) {
            this.mScreenWidth += this.mStatusBarHeight;
        }
        NativeLogger.log(XorDecoder.decode(new byte[]{}, 184), XorDecoder.decode(new byte[]{}, 115) + this.mScreenWidth + XorDecoder.decode(new byte[]{}, 1) + this.mScreenHeight + StringDecryptorKt.decryptFromBase64(new byte[]{}, 234) + this.mStatusBarHeight);
        this.mWindowManager = (WindowManager) getContext().getSystemService(StringDecryptorKt.decryptFromBase64(new byte[]{}, 88));
        setClickable(true);
        this.mFloatIcon = new ImageView(context);
        this.mFloatIcon.setImageResource(ResourceIds.getDrawableId(SdkCore.getInstance().getPackageName(), XorDecoder.decode(new byte[]{}, 89)));
        // -2 is WRAP_CONTENT, so the icon keeps its drawable size with a 15 px margin on every
        // side.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
        lp.setMargins(15, 15, 15, 15);
        addView(this.mFloatIcon, lp);
    }

    @Override // android.view.View
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override // android.view.View, android.view.ViewGroup
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // These stay 0 until the first layout pass, so positions computed before then treat the
        // icon as zero-sized. For example, a right-edge x becomes the full screen width.
        this.mWidth = getWidth();
        this.mHeight = getHeight();
    }

    @Override // android.view.ViewGroup
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isCanDrag;
        switch (ev.getAction()) {
            // ACTION_DOWN. The order matters: queued hide tasks are cancelled first so that none
            // fires after the icon has been restored and undoes it.
            case 0:
                this.isMove = false;
                this.isWelt = false;
                this.mStartX = (int) ev.getRawX();
                this.mStartY = (int) ev.getRawY();
                this.yInView = ev.getY();
                this.xInView = ev.getX();
                this.xInScreen = ev.getRawX();
                NativeLogger.log(StringDecryptorKt.decryptFromBase64(new byte[]{}, 152), XorDecoder.decode(new byte[]{}, 132) + ev.getRawX() + StringDecryptorKt.decryptFromBase64(new byte[]{}, 136) + ev.getRawY() + StringDecryptorKt.decryptFromBase64(new byte[]{}, 94) + ev.getX() + StringDecryptorKt.decryptFromBase64(new byte[]{}, 83) + ev.getY());
                clearHiddenQeque();
                restFloatStatus();
                break;
            // ACTION_UP. The snap animation runs only when the gesture passed the slop; a tap
            // leaves the icon where it is.
            case 1:
                this.isMove = false;
                this.xInScreen = ev.getRawX();
                if (this.isDrag) {
                    startAnim();
                    this.isDrag = false;
                }
                NativeLogger.log(StringDecryptorKt.decryptFromBase64(new byte[]{}, 37), StringDecryptorKt.decryptFromBase64(new byte[]{}, 164) + ev.getRawX() + XorDecoder.decode(new byte[]{}, 210) + ev.getRawY() + StringDecryptorKt.decryptFromBase64(new byte[]{}, 34) + ev.getX() + XorDecoder.decode(new byte[]{}, 231) + ev.getY());
                // Every release queues a fresh hide that fires 5000 ms later. It is kept in the
                // shared queue so the next press can cancel it.
                TimerTask hiddenTask1 = genHiddenTask1();
                mHiddenTaskQeque.add(hiddenTask1);
                this.mTimer.schedule(hiddenTask1, 5000L);
                break;
            // ACTION_MOVE. Once isDrag turns true it stays true until release, even if the finger
            // comes back within the slop.
            case 2:
                this.isWelt = false;
                int moveX = ((int) ev.getRawX()) - this.mStartX;
                int moveY = ((int) ev.getRawY()) - this.mStartY;
                // Measured against the press point with a 5 px slop. For example, a move of (3, 4)
                // is not a drag, while (6, 0) is.
                if (Math.abs(moveX) <= this.mTouchSlop && Math.abs(moveY) <= this.mTouchSlop) {
                    isCanDrag = false;
                } else {
                    isCanDrag = true;
                }
                if (isCanDrag) {
                    this.isDrag = true;
                    this.isMove = true;
                    FloatMenu.dismissPopWindow();
                }
                NativeLogger.log(XorDecoder.decode(new byte[]{}, 192), XorDecoder.decode(new byte[]{}, 177) + this.isDrag + StringDecryptorKt.decryptFromBase64(new byte[]{}, 45) + ev.getRawX() + XorDecoder.decode(new byte[]{}, 53) + ev.getRawY() + StringDecryptorKt.decryptFromBase64(new byte[]{}, 171) + ev.getX() + StringDecryptorKt.decryptFromBase64(new byte[]{}, 128) + ev.getY());
                // layoutUpDate changes nothing until dragging starts, but the window update below
                // still goes out with the unchanged params.
                layoutUpDate(ev);
                updateViewLayout(this.mFloatLayoutParams);
                this.xInScreen = ev.getRawX();
                this.mHidden = false;
                break;
        }
        // The event is always passed on to the RelativeLayout, so normal click handling still sees
        // it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Posts the window update to the main thread. isAttachedToWindow exists only from API 19, so
     * on older releases this method never updates the window.
     */
    private void updateViewLayout(final WindowManager.LayoutParams params) {
        NativeThreads.runOnMain(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                if (Build.VERSION.SDK_INT >= 19 && FloatView.this.isAttachedToWindow()) {
                    FloatView.this.mWindowManager.updateViewLayout(FloatView.this, params);
                }
            }
        });
    }

    private void hiddenFloat() {
        NativeLogger.log(StringDecryptorKt.decryptFromBase64(new byte[]{}, 188), XorDecoder.decode(new byte[]{}, 152) + this.isMove + StringDecryptorKt.decryptFromBase64(new byte[]{}, 108) + this.mHidden);
        // Skips the hide while a drag is in progress or when already hidden. This makes repeated
        // timer firings harmless.
        if (!this.isMove && !this.mHidden) {
            NativeLogger.log(StringDecryptorKt.decryptFromBase64(new byte[]{}, 5), XorDecoder.decode(new byte[]{}, 148) + this.mWidth + StringDecryptorKt.decryptFromBase64(new byte[]{}, 156) + (this.mWidth / 2));
            FloatMenu.dismissPopWindow();
            this.mFloatIcon.setAlpha(0.8f);
            this.mHidden = true;
            if (isRightFloat()) {
                this.mFloatIcon.setPivotX(this.mFloatIcon.getWidth() / 2.0f);
                this.mFloatIcon.setPivotY(this.mFloatIcon.getHeight() / 2.0f);
                this.mFloatIcon.setRotation(-45.0f);
                if (isLandscape()) {
                    // Pushes the icon half off the right edge. For example, a screen width of 1080
                    // and a view width of 180 give x = 990, and in landscape the status bar height
                    // is also subtracted.
                    this.mFloatLayoutParams.x = (this.mScreenWidth - (this.mWidth / 2)) - this.mStatusBarHeight;
                } else {
                    this.mFloatLayoutParams.x = this.mScreenWidth - (this.mWidth / 2);
                }
                NativeLogger.log(XorDecoder.decode(new byte[]{}, 75), StringDecryptorKt.decryptFromBase64(new byte[]{}, 128) + this.mFloatLayoutParams.x + StringDecryptorKt.decryptFromBase64(new byte[]{}, 194) + this.mFloatLayoutParams.y);
                updateViewLayout(this.mFloatLayoutParams);
                return;
            }
            this.mFloatIcon.setPivotX(this.mFloatIcon.getWidth() / 2.0f);
            this.mFloatIcon.setPivotY(this.mFloatIcon.getHeight() / 2.0f);
            this.mFloatIcon.setRotation(45.0f);
            // Half off the left edge: with a width of 180 the x is -90.
            this.mFloatLayoutParams.x = -(this.mWidth / 2);
            NativeLogger.log(XorDecoder.decode(new byte[]{}, 14), XorDecoder.decode(new byte[]{}, 227) + this.mFloatLayoutParams.x + StringDecryptorKt.decryptFromBase64(new byte[]{}, 39) + this.mFloatLayoutParams.y);
            updateViewLayout(this.mFloatLayoutParams);
        }
    }

    /**
     * Undoes the fade and rotation of hiddenFloat, then popFloat brings the window back fully on
     * screen.
     */
    private void restFloatStatus() {
        this.mFloatIcon.setAlpha(1.0f);
        this.mFloatIcon.setPivotX(this.mFloatIcon.getWidth() / 2.0f);
        this.mFloatIcon.setPivotY(this.mFloatIcon.getHeight() / 2.0f);
        this.mFloatIcon.setRotation(0.0f);
        NativeLogger.log(XorDecoder.decode(new byte[]{}, 243), StringDecryptorKt.decryptFromBase64(new byte[]{}, 155) + this.mHidden + StringDecryptorKt.decryptFromBase64(new byte[]{}, 206) + isRightFloat());
        popFloat();
    }

    /**
     * A public delayed hide. Unlike the release hide, it ignores isWelt and hides whenever
     * hiddenFloat's own checks pass. It is queued so the next press cancels it.
     */
    public void hiddenFloat2(long time) {
        TimerTask hiddenTask2 = genHiddenTask2();
        mHiddenTaskQeque.add(hiddenTask2);
        this.mTimer.schedule(hiddenTask2, time);
    }

    private TimerTask genHiddenTask1() {
        return new TimerTask() {
            @Override // java.util.TimerTask, java.lang.Runnable
            public void run() {
                // Runs on the Timer thread, so isWelt and mHidden are read there. hiddenFloat
                // checks mHidden again on the main thread.
                NativeLogger.log(StringDecryptorKt.decryptFromBase64(new byte[]{}, 86), XorDecoder.decode(new byte[]{}, 212));
                NativeLogger.log(XorDecoder.decode(new byte[]{}, 5), XorDecoder.decode(new byte[]{}, 68) + FloatView.this.isWelt + XorDecoder.decode(new byte[]{}, 191) + FloatView.this.isRightFloat() + XorDecoder.decode(new byte[]{}, 186) + FloatView.this.mHidden);
                if (FloatView.this.isWelt && !FloatView.this.mHidden) {
                    NativeThreads.runOnMain(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            FloatView.this.hiddenFloat();
                        }
                    });
                }
            }
        };
    }

    private static void clearHiddenQeque() {
        if (mHiddenTaskQeque.isEmpty()) {
            return;
        }
        // Each task is cancelled before the queue is emptied, so removing a task from the queue
        // never leaves it still scheduled to fire.
        Iterator<TimerTask> iterator = mHiddenTaskQeque.iterator();
        while (iterator.hasNext()) {
            TimerTask task = iterator.next();
            if (task != null) {
                task.cancel();
            }
        }
        mHiddenTaskQeque.clear();
    }

    private TimerTask genHiddenTask2() {
        return new TimerTask() {
            @Override // java.util.TimerTask, java.lang.Runnable
            public void run() {
                NativeLogger.log(XorDecoder.decode(new byte[]{}, 131), StringDecryptorKt.decryptFromBase64(new byte[]{}, 239));
                NativeThreads.runOnMain(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        FloatView.this.hiddenFloat();
                    }
                });
            }
        };
    }

    private boolean isHiddenStatusBar(Activity activity) {
        // With no top activity, the status bar is treated as visible.
        if (activity == null) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        int flag = decorView.getSystemUiVisibility();
        // 4 is View.SYSTEM_UI_FLAG_FULLSCREEN
        return (flag & 4) == 4;
    }

    private void layoutUpDate(MotionEvent ev) {
        int Y;
        if (!this.isDrag) {
            return;
        }
        // Keeps the press offset so the icon follows the finger without a jump.
        int X = (int) (ev.getRawX() - this.xInView);
        int Y2 = (int) (ev.getRawY() - this.yInView);
        // For example, a screen height of 2000, a view height of 180 and a pop menu height of 300
        // give maxY = 2000 - 180 - 100 = 1720. In portrait with a 60 px status bar, the minimum y
        // is 60 + 75 = 135.
        int maxY = (this.mScreenHeight - this.mHeight) - (FloatMenu.getPopMenuHeight() / 3);
        int maxX = this.mScreenWidth - this.mWidth;
        if (isLandscape()) {
            Y = this.mStatusBarHeight;
            NativeLogger.log(XorDecoder.decode(new byte[]{}, 218), XorDecoder.decode(new byte[]{}, 120) + Y2 + StringDecryptorKt.decryptFromBase64(new byte[]{}, 13) + X + StringDecryptorKt.decryptFromBase64(new byte[]{}, 168) + Y + StringDecryptorKt.decryptFromBase64(new byte[]{}, 158) + maxY);
        } else {
            Y = this.mStatusBarHeight + (FloatMenu.getPopMenuHeight() / 4);
            NativeLogger.log(XorDecoder.decode(new byte[]{}, 45), StringDecryptorKt.decryptFromBase64(new byte[]{}, 242) + Y2 + XorDecoder.decode(new byte[]{}, 188) + X + XorDecoder.decode(new byte[]{}, 102) + Y + XorDecoder.decode(new byte[]{}, 105) + maxY);
        }
        // The lower bound is checked first, so it wins if the two bounds cross on a very short
        // screen.
        if (Y2 <= Y) {
            Y2 = Y;
        } else if (Y2 >= maxY) {
            Y2 = maxY;
        }
        // x is kept inside [0, screen width - view width].
        if (X < 0) {
            X = 0;
        } else if (X > maxX) {
            X = maxX;
        }
        // Only the params change here; the caller pushes them to the window.
        this.mFloatLayoutParams.x = X;
        this.mFloatLayoutParams.y = Y2;
    }

    private boolean isLandscape() {
        // 2 is Configuration.ORIENTATION_LANDSCAPE.
        return getResources().getConfiguration().orientation == 2;
    }

    private void popFloat() {
        // On the right side, x is pulled in to screen width - view width when hidden, or whenever
        // x is below that. In landscape the status bar height is then subtracted even when x was
        // already further right.
        if (isRightFloat()) {
            if (this.mHidden) {
                this.mHidden = false;
                this.mFloatLayoutParams.x = this.mScreenWidth - this.mWidth;
            } else if (this.mFloatLayoutParams.x < this.mScreenWidth - this.mWidth) {
                this.mFloatLayoutParams.x = this.mScreenWidth - this.mWidth;
            }
            if (isLandscape()) {
                this.mFloatLayoutParams.x -= this.mStatusBarHeight;
            }
        } else if (this.mHidden) {
            this.mHidden = false;
            this.mFloatLayoutParams.x = 0;
        } else if (this.mFloatLayoutParams.x > 0) {
            this.mFloatLayoutParams.x = 0;
        }
        NativeLogger.log(XorDecoder.decode(new byte[]{}, 150), StringDecryptorKt.decryptFromBase64(new byte[]{}, 5) + this.mFloatLayoutParams.x);
        updateViewLayout(this.mFloatLayoutParams);
    }

    private void startAnim() {
        ValueAnimator anim;
        // The side is chosen from the window x, not from the last touch. For example, with a
        // screen width of 1080, x = 700 goes right and x = 500 goes left.
        if (this.mFloatLayoutParams.x < this.mScreenWidth / 2) {
            this.mWeltMoveDistance = 0;
            NativeLogger.log(StringDecryptorKt.decryptFromBase64(new byte[]{}, 241), StringDecryptorKt.decryptFromBase64(new byte[]{}, 142) + this.mWeltMoveDistance);
            anim = ValueAnimator.ofInt(this.mFloatLayoutParams.x, this.mWeltMoveDistance);
        } else {
            if (isLandscape()) {
                this.mWeltMoveDistance = (this.mScreenWidth - this.mWidth) - this.mStatusBarHeight;
            } else {
                // The right edge target: 1080 - 180 = 900 in portrait, less the status bar height
                // in landscape.
                this.mWeltMoveDistance = this.mScreenWidth - this.mWidth;
            }
            NativeLogger.log(XorDecoder.decode(new byte[]{}, 206), XorDecoder.decode(new byte[]{}, 236) + this.mWeltMoveDistance);
            anim = ValueAnimator.ofInt(this.mFloatLayoutParams.x, this.mWeltMoveDistance);
        }
        anim.setDuration(200L);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator animation) {
                // Marking the icon as docked on every frame is what later lets the 5 s hide task
                // act.
                FloatView.this.isWelt = true;
                FloatView.this.mFloatLayoutParams.x = ((Integer) animation.getAnimatedValue()).intValue();
                FloatView.this.updateViewLayout(FloatView.this.mFloatLayoutParams);
            }
        });
        anim.start();
    }

    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier(XorDecoder.decode(new byte[]{}, 197), StringDecryptorKt.decryptFromBase64(new byte[]{}, 169), StringDecryptorKt.decryptFromBase64(new byte[]{}, 242));
        // getIdentifier returns 0 when the resource is missing; the 0 result here leads to the
        // constructor's fallback.
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public int getFloatDirectionX() {
        return this.mFloatDirectionX;
    }

    public int getFloatDirectionY() {
        return this.mFloatDirectionY;
    }

    public void loadFloatInitPosition() {
        String direction = PanelView.getPrefs().getString(XorDecoder.decode(new byte[]{}, 70));
        // With nothing saved, the default directions are kept: left edge and near the top.
        if (TextUtils.isEmpty(direction)) {
            return;
        }
        if (direction.contains(StringDecryptorKt.decryptFromBase64(new byte[]{}, 252))) {
            String[] position = direction.split(XorDecoder.decode(new byte[]{}, 156));
            // Both parts are parsed before either field is assigned. A lone part, which throws on
            // index 1, or any parse error returns with both directions unchanged.
            if (position != null && position.length <= 2) {
                try {
                    int x = Integer.valueOf(position[0]).intValue();
                    int y = Integer.valueOf(position[1]).intValue();
                    NativeLogger.log(XorDecoder.decode(new byte[]{}, 48), StringDecryptorKt.decryptFromBase64(new byte[]{}, 49) + x + StringDecryptorKt.decryptFromBase64(new byte[]{}, 233) + y);
                    this.mFloatDirectionX = x;
                    this.mFloatDirectionY = y;
                    return;
                } catch (Exception e) {
                    return;
                }
            }
        }
    }

    public void firstShowFloat() {
        // 0 is View.VISIBLE. The position is computed again here because mWidth may now be known
        // from layout.
        setVisibility(0);
        setClickable(true);
        this.mFloatIcon.setImageResource(ResourceIds.getDrawableId(SdkCore.getInstance().getPackageName(), XorDecoder.decode(new byte[]{}, 74)));
        Pair<Integer, Integer> pair = getFloatPosition();
        this.mFloatLayoutParams.x = pair.first.intValue();
        this.mFloatLayoutParams.y = pair.second.intValue();
        updateViewLayout(this.mFloatLayoutParams);
    }

    public void initFloat(int floatWidth, int floatHeight) {
        this.mFloatLayoutParams = new WindowManager.LayoutParams(floatWidth, floatHeight, 1000, 552, 1);
        // 8388659 is Gravity.TOP | Gravity.START, so x and y are offsets from the top-left corner.
        this.mFloatLayoutParams.gravity = 8388659;
        Pair<Integer, Integer> pair = getFloatPosition();
        this.mFloatLayoutParams.x = pair.first.intValue();
        this.mFloatLayoutParams.y = pair.second.intValue();
        this.mWindowManager.addView(this, this.mFloatLayoutParams);
        // The window is added and then made INVISIBLE (4) once the view has run its first frame.
        // firstShowFloat reveals it later.
        post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                NativeLogger.log(XorDecoder.decode(new byte[]{}, 64), XorDecoder.decode(new byte[]{}, 189));
                FloatView.this.setVisibility(4);
            }
        });
    }

    public boolean isHidden() {
        return this.mHidden;
    }

    public boolean isRightFloat() {
        // Uses the last touch once there has been one; otherwise the window x. With a screen width
        // of 1080, the threshold is 540.
        if (this.xInScreen != -1.0f) {
            return this.xInScreen > ((float) (this.mScreenWidth / 2));
        }
        return this.mFloatLayoutParams.x > this.mScreenWidth / 2;
    }

    public Pair<Integer, Integer> getFloatPosition() {
        int x = 0;
        int y = 0;
        NativeLogger.log(XorDecoder.decode(new byte[]{}, 180), StringDecryptorKt.decryptFromBase64(new byte[]{}, 128) + this.mFloatDirectionX + XorDecoder.decode(new byte[]{}, 195) + this.mFloatDirectionY);
        // A direction of 0 and negatives other than -1 leave x at 0, the same as the left edge.
        if (this.mFloatDirectionX == -1) {
            x = 0;
        } else if (this.mFloatDirectionX == 1) {
            x = this.mScreenWidth - this.mWidth;
        } else if (this.mFloatDirectionX > 0) {
            x = this.mFloatDirectionX;
        }
        // With a screen height of 2000: direction 1 gives y = 200 (plus the status bar height in
        // landscape), -1 gives 1800 in portrait or 1600 in landscape, and 0 gives 1000. Because 1
        // means the top, a saved absolute y of 1 can't be represented.
        if (this.mFloatDirectionY == 1) {
            y = (int) (this.mScreenHeight * 0.1d);
            if (isLandscape()) {
                y += this.mStatusBarHeight;
            }
        } else if (this.mFloatDirectionY == -1) {
            y = (int) (isLandscape() ? this.mScreenHeight * 0.8d : this.mScreenHeight * 0.9d);
        } else if (this.mFloatDirectionY == 0) {
            y = (int) (this.mScreenHeight * 0.5d);
        } else if (this.mFloatDirectionY > 0) {
            y = this.mFloatDirectionY;
        } else {
            // Negatives other than -1 fall back to the top position, without the landscape status
            // bar offset.
            y = (int) (this.mScreenHeight * 0.1d);
        }
        NativeLogger.log(XorDecoder.decode(new byte[]{}, 87), XorDecoder.decode(new byte[]{}, 54) + x + XorDecoder.decode(new byte[]{}, 193) + y);
        return new Pair<>(Integer.valueOf(x), Integer.valueOf(y));
    }
}
