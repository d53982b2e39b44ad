/*
 * Keeps a process-wide record of activities: a stack of their names, the current resumed activity,
 * a paused flag and a count of started activities. All of it is updated from one lifecycle
 * callbacks object that init hands to ActivityLifecycleDispatcher. Each callback updates this
 * state and then fans the event out to the registered observers, an optional ForegroundListener,
 * the app-state manager and, when three small-card checks pass, an ActivityLifecycleListener.
 * Activity names come from the class's simple name unless the activity's Intent carries a name
 * extra. The static accessors at the end read and write the same private fields.
 */
package com.vivo.mobilead.lifecycle;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.manager.AppStateManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.smallcard.ActivityLifecycleListener;
import com.vivo.mobilead.smallcard.SmallCardManager;
import com.vivo.mobilead.util.NetworkStateMonitor;
import com.vivo.mobilead.util.s0;
import com.vivo.mobilead.util.VADLog;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityTracker {
    private static final String TAG = XorDecoder.decode(new byte[]{}, 187);
    /**
     * Names in creation order, with duplicates allowed, one per live instance. The last element is
     * what isTopActivity and getTopActivityName treat as the top activity.
     */
    private final LinkedList<String> activityStack = new LinkedList<>();
    /**
     * Set on every resume and not cleared on destroy, so it can still refer to an activity that
     * has been destroyed.
     */
    private Activity currentActivity;

    /**
     * Set only when the top activity pauses and cleared on any resume; AppStateManager's
     * foreground flag is derived from it.
     */
    private boolean paused = false;
    /**
     * Started minus stopped activities. When it reaches 0, background is set and observers get
     * onAppBackground; the next start clears background.
     */
    private int startedCount = 0;
    private boolean background = false;
    private ForegroundListener listener;
    private ActivityLifecycleListener activityHandler;

    /**
     * Copy-on-write, so listeners can be added or removed from inside a callback without
     * disturbing the loop that is iterating.
     */
    private final List<LifecycleListener> observers = new CopyOnWriteArrayList<>();
    private s0 helper;

    private ActivityLifecycleDispatcher lifecycleRegistrar = new ActivityLifecycleDispatcher();
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            VADLog.d(TAG, XorDecoder.decode(new byte[]{}, 30));
            // The name is pushed before observers run, so they already see the new activity on the
            // stack.
            addActivityName(activity);
            for (LifecycleListener observer : observers) {
                observer.onActivityCreated(activity, savedInstanceState);
            }
            // The small-card handler is called only when it is set, the card manager accepts this
            // activity and the feature is enabled; the same three checks guard every callback.
            if (activityHandler!=null && SmallCardManager.getInstance().shouldShowAd(activity) && GalbeTecHelper.from().isSmallCardEnabled()) {
                activityHandler.onActivityCreated(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            VADLog.d(TAG, XorDecoder.decode(new byte[]{}, 208));

            if (helper != null) {
                helper.a();
                throw null;
            }

            removeActivityName(activity);
            // Checked after the name is removed, so destroying the last tracked activity releases
            // the network monitor.
            if (activityStack.size() == 0) {
                VADLog.d(TAG, StringDecryptorKt.decryptFromBase64(new byte[]{}, 162));
                NetworkStateMonitor.release();
            }
            for (LifecycleListener observer : observers) {
                observer.onActivityDestroyed(activity);
            }
            if (activityHandler!=null&&SmallCardManager.getInstance().shouldShowAd(activity) && GalbeTecHelper.from().isSmallCardEnabled()) {
                activityHandler.onActivityDestroyed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            VADLog.d(TAG, StringDecryptorKt.decryptFromBase64(new byte[]{}, 64));
            // Only the top activity's pause counts as going to background. Observers still get
            // every pause below.
            if (isTopActivity(activity)) {
                paused = true;
                if (listener != null) {
                    listener.onBackground();
                }
                AppStateManager.getInstance().onPause();
                // paused is true at this point, so the app state is marked as not in the
                // foreground.
                AppStateManager.getInstance().setForeground(!isPaused());
                if (activityHandler!=null&& SmallCardManager.getInstance().shouldShowAd(activity) && GalbeTecHelper.from().isSmallCardEnabled()) {
                    activityHandler.onActivityPaused(activity);
                }
            }

            for (LifecycleListener observer : observers) {
                observer.onActivityPaused(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            VADLog.d(TAG, XorDecoder.decode(new byte[]{}, 234));
            // Unlike pause, resume is not filtered by isTopActivity; any resumed activity puts the
            // app back in the foreground.
            paused = false;
            if (listener != null) {
                listener.onForeground();
            }
            AppStateManager.getInstance().onResume();
            AppStateManager.getInstance().setForeground(!isPaused());
            // Assigned before observers run, so getCurrentActivity already returns this activity
            // inside their callbacks.
            currentActivity = activity;
            for (LifecycleListener observer : observers) {
                observer.onActivityResumed(activity);
            }
            if (activityHandler!=null && SmallCardManager.getInstance().shouldShowAd(activity) && GalbeTecHelper.from().isSmallCardEnabled()) {
                activityHandler.onActivityResumed(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            if (background) {
                VADLog.d(TAG, XorDecoder.decode(new byte[]{}, 52));
                background = false;
            }
            for (LifecycleListener observer : observers) {
                observer.onActivityStarted(activity);
            }
            if (activityHandler!=null&&SmallCardManager.getInstance().shouldShowAd(activity) && GalbeTecHelper.from().isSmallCardEnabled()) {
                activityHandler.onActivityStarted(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            VADLog.d(TAG, XorDecoder.decode(new byte[]{}, 18));
            startedCount--;
            for (LifecycleListener observer : observers) {
                observer.onActivityStopped(activity);
                // The zero check sits inside the observer loop. Each observer gets
                // onAppBackground, and with no observers registered the background flag is not
                // set.
                if (startedCount == 0) {
                    VADLog.d(TAG, XorDecoder.decode(new byte[]{}, 176));
                    background = true;
                    observer.onAppBackground();
                }
            }
            if (activityHandler!=null && SmallCardManager.getInstance().shouldShowAd(activity) && GalbeTecHelper.from().isSmallCardEnabled()) {
                activityHandler.onActivityStopped(activity);
            }
        }
    };

    private ActivityTracker() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new LinkedHashMap<>();
    }

    // 单例模式持有者
    public static class InstanceHolder {
        /**
         * Created when the holder class is first initialized, so the single instance is built
         * lazily on the first getInstance call.
         */
        private static final ActivityTracker INSTANCE = new ActivityTracker();

        public static ActivityTracker getInstance() {
            return INSTANCE;
        }
    }

    public static ActivityTracker getInstance() {
        return InstanceHolder.getInstance();
    }


    public void init(Application application) {
        if (application == null){
            return;
        }

        // The dispatcher ignores repeated init calls, so only the first call's Application is
        // used.
        lifecycleRegistrar.init(application, lifecycleCallbacks);
    }

    public void addListener(LifecycleListener listener) {
        if (listener == null)
            return;
        // No duplicate check: adding the same listener twice makes it receive each event twice.
        observers.add(listener);
    }

    public void setListener(ForegroundListener listener){
        this.listener = listener;
    }

    public void setActivityHandler(ActivityLifecycleListener activityHandler) {
        this.activityHandler = activityHandler;
    }

    public void removeListener(LifecycleListener listener) {
        if (listener == null)
            return;
        // Removes one occurrence of the listener, so a listener added twice is still notified
        // once.
        observers.remove(listener);
    }

    public boolean isTopActivity(Activity activity) {
        // Returns true when the stack is empty or the activity has no usable name, so a pause of
        // an unknown activity is still treated as the top one pausing.
        if (activityStack.size() == 0 || activity == null || activity.getClass() == null || TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            return true;
        }
        String name = activity.getClass().getSimpleName();
        Intent intent = activity.getIntent();
        if (null != intent) {
            name = resolveActivityName(intent, name);
        }

        if (!TextUtils.isEmpty(name)) {
            // With stack [Main, Detail], pausing Detail returns true and pausing Main returns
            // false.
            return name.equals(activityStack.get(activityStack.size() - 1));
        }
        return false;
    }

    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Returns the tracker's own list, so changes made by the caller alter the stack.
     */
    public LinkedList<String> getActivityNames() {
        return activityStack;
    }

    public String getTopActivityName() {
        String topActivity = "";
        if (!activityStack.isEmpty()) {
            topActivity = activityStack.getLast();
        }
        return topActivity;
    }

    public boolean isPaused() {
        return paused;
    }



    /**
     * 从 Intent 的附加参数中解析 Activity 名称，没有时返回传入的默认名称
     *
     * @param intent
     * @param name   默认的 activity 名称
     * @return activity 名称
     */
    private static String resolveActivityName(Intent intent, String name) {
        // A non-empty string extra overrides the class name. Only the part after the last
        // occurrence of the decoded separator is kept.
        String activityName = intent.getStringExtra(StringDecryptorKt.decryptFromBase64(new byte[]{}, 155));
        if (!TextUtils.isEmpty(activityName)) {
            int index = activityName.lastIndexOf(StringDecryptorKt.decryptFromBase64(new byte[]{}, 69));
            // If the separator is absent, lastIndexOf gives -1 and substring(0) keeps the whole
            // extra.
            name = activityName.substring(index + 1);
        }
        return name;
    }

    private void addActivityName(Activity activity) {
        if (activity == null || activity.getClass() == null || TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            return;
        }
        String name = activity.getClass().getSimpleName();
        Intent intent = activity.getIntent();
        if (null != intent) {
            name = resolveActivityName(intent, name);
        }
        // Appended at the end, which makes it the new top for isTopActivity.
        activityStack.add(name);
    }

    private void removeActivityName(Activity activity) {
        if (activity == null || activity.getClass() == null || TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            return;
        }
        String name = activity.getClass().getSimpleName();
        Intent intent = activity.getIntent();
        if (null != intent) {
            name = resolveActivityName(intent, name);
        }
        // Removes the most recent entry with this name, so with two instances of one activity the
        // earlier entry stays.
        activityStack.removeLastOccurrence(name);
    }

    public static s0 getHelper(ActivityTracker activityTracker) {
        return activityTracker.helper;
    }

    public static String getTag() {
        return TAG;
    }

    public static Activity setCurrentActivity(ActivityTracker activityTracker, Activity activity) {
        activityTracker.currentActivity = activity;
        return activity;
    }

    public static LinkedList getActivityStack(ActivityTracker activityTracker) {
        return activityTracker.activityStack;
    }

    /**
     * Returns the value just stored.
     */
    public static boolean setPaused(ActivityTracker activityTracker, boolean z) {
        activityTracker.paused = z;
        return z;
    }

    public static void removeActivity(ActivityTracker activityTracker, Activity activity) {
        activityTracker.removeActivityName(activity);
    }

    public static List getListeners(ActivityTracker activityTracker) {
        return activityTracker.observers;
    }

    public static void addActivity(ActivityTracker activityTracker, Activity activity) {
        activityTracker.addActivityName(activity);
    }

    public static ActivityLifecycleListener getActivityHandler(ActivityTracker activityTracker) {
        return activityTracker.activityHandler;
    }

    public static int getStartedCount(ActivityTracker activityTracker) {
        return activityTracker.startedCount;
    }

    /**
     * Post-increment: returns the count before the increase, e.g. 2 when it becomes 3.
     */
    public static int incrementStartedCount(ActivityTracker activityTracker) {
        int i = activityTracker.startedCount;
        activityTracker.startedCount = i + 1;
        return i;
    }

    /**
     * Returns the count before the decrease, e.g. 1 when it becomes 0.
     */
    public static int decrementStartedCount(ActivityTracker activityTracker) {
        int i = activityTracker.startedCount;
        activityTracker.startedCount = i - 1;
        return i;
    }

    public static boolean setBackground(ActivityTracker activityTracker, boolean z) {
        activityTracker.background = z;
        return z;
    }

    public static boolean isBackground(ActivityTracker activityTracker) {
        return activityTracker.background;
    }

    public static boolean isPaused(ActivityTracker activityTracker) {
        return activityTracker.paused;
    }

    public static ForegroundListener getListener(ActivityTracker activityTracker) {
        return activityTracker.listener;
    }
}
