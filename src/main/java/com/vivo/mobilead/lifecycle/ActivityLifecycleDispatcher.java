/*
 * Forwards activity lifecycle events to a single callbacks object. It first replays events for
 * activities that already exist, then registers the callbacks with the Application. Replay reads
 * an activity-record map by reflection and drives dispatchStarted, dispatchResumed,
 * scheduleDispatchPaused and handleActivityDestroyed. These share two counters and two pending
 * flags, so created/started and resumed are forwarded only on the first start or resume, and
 * paused/stopped only when the counts fall back to zero. Pauses are delivered through a
 * main-thread handler after 700 ms, and a resume inside that window cancels them.
 */
package com.vivo.mobilead.lifecycle;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.VADLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ActivityLifecycleDispatcher {

    /**
     * Raised by dispatchStarted and lowered by handleActivityDestroyed. Created/started are
     * forwarded when it first reaches 1, and a stop can be forwarded only when it is 0.
     */
    private int createdCount = 0;
    /**
     * Raised by dispatchResumed and lowered by scheduleDispatchPaused. A delayed pause is posted
     * when it drops to 0.
     */
    private int resumedCount = 0;
    /**
     * pendingResume stays true until a resume is forwarded and is set again by a forwarded pause.
     * pendingStart gates the created/started pair the same way and is set again by a forwarded
     * stop, so forwarded events alternate instead of repeating.
     */
    private boolean pendingResume = true;
    private boolean pendingStart = true;

    /**
     * Makes init take effect once; later calls keep the first callbacks and only return this
     * instance.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    private Application.ActivityLifecycleCallbacks callbacks = null;

    // 初始化，注册Activity生命周期回调
    public ActivityLifecycleDispatcher init(Context context,
                                            Application.ActivityLifecycleCallbacks callbacks) {
        if (!initialized.get()) {
            initialized.set(true);

            // Stored before replay because every dispatch method forwards through this field.
            this.callbacks = callbacks;

            // Replay runs before registration, so replayed events reach the callbacks before any
            // real ones. After registration, the Application calls the callbacks directly and this
            // class's counters are not touched by those events.
            replayExistingActivities();

            Context applicationContext = context.getApplicationContext();
            if (applicationContext instanceof Application) {
                Application application = (Application) applicationContext;
                // If the application context is not an Application, nothing is registered and only
                // the replayed events are delivered.
                application.registerActivityLifecycleCallbacks(this.callbacks);
            }
        }
        return ActivityLifecycleDispatcher.this;
    }

    /**
     * 通过反射读取注册回调之前已存在的 Activity，并补发对应的生命周期回调。
     * */
    private void replayExistingActivities() {
        try {
            // The class name and method name are decoded at runtime. The method is invoked
            // statically with no arguments to obtain the object whose record map is read.
            Class<?> hostClz = Class.forName(XorDecoder.decode(new byte[]{}, 58));
            Method m_instance = hostClz.getMethod(StringDecryptorKt.decryptFromBase64(new byte[]{}, 138));
            Object instance = m_instance.invoke(null);

            Field f_records = hostClz.getDeclaredField(StringDecryptorKt.decryptFromBase64(new byte[]{}, 0));
            f_records.setAccessible(true);

            Map records = (Map) f_records.get(instance);
            // Null or empty map: nothing to replay, so it only logs and returns.
            if (records == null || records.size() <= 0) {
                // 无activity，无需处理
                VADLog.d(StringDecryptorKt.decryptFromBase64(new byte[]{66, 110, 81, 98, 101, 66, 49, 117, 72, 86, 69, 52, 88, 106, 116, 89, 73, 85, 73, 117, 83, 119, 61, 61, 10}, 86), XorDecoder.decode(new byte[]{}, 101));
                return;
            }

            // Each map value is a record from which the code reads, by reflection, an activity and
            // two booleans it treats as paused and stopped.
            for (Object value : records.values()) {
                Class<?> recordClz = value.getClass();
                Field f_activity = recordClz.getDeclaredField(XorDecoder.decode(new byte[]{}, 44));
                f_activity.setAccessible(true);
                Activity activity = (Activity) f_activity.get(value);

                Field f_paused = recordClz.getDeclaredField(XorDecoder.decode(new byte[]{}, 152));
                f_paused.setAccessible(true);
                boolean paused = f_paused.getBoolean(value);

                Field f_stopped = recordClz.getDeclaredField(StringDecryptorKt.decryptFromBase64(new byte[]{}, 109));
                f_stopped.setAccessible(true);
                boolean stopped = f_stopped.getBoolean(value);

                VADLog.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 233), StringDecryptorKt.decryptFromBase64(new byte[]{}, 253)
                        + activity + XorDecoder.decode(new byte[]{}, 155) + paused + XorDecoder.decode(new byte[]{}, 220) + stopped);

                // Every branch starts and resumes first so the counters rise before any pause, and
                // later branches add a scheduled pause and then a destroy.
                if (!paused && !stopped) {
                    // foreground
                    dispatchStarted(activity);
                    dispatchResumed(activity);
                } else if (paused && !stopped) {
                    // background
                    dispatchStarted(activity);
                    dispatchResumed(activity);
                    // With one paused record, resumedCount goes 1 then 0, so message 1 is posted
                    // and pause plus stop are forwarded 700 ms later unless a resume cancels it.
                    scheduleDispatchPaused(activity);
                } else {
                    // stopped
                    dispatchStarted(activity);
                    dispatchResumed(activity);
                    scheduleDispatchPaused(activity);
                    // For one stopped record, createdCount goes 1 then 0, but dispatchStopped does
                    // nothing yet because pendingResume was cleared by the resume. The delayed
                    // handler later forwards the pause, which sets pendingResume, and then the
                    // stop.
                    handleActivityDestroyed(activity);
                }
            }
        } catch (Throwable t) {
            // Any reflection or cast failure ends the replay; it is logged and init still
            // registers the callbacks.
            VADLog.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 2), StringDecryptorKt.decryptFromBase64(new byte[]{}, 86), t);
        }
    }

    public void scheduleDispatchPaused(Activity activity) {
        this.resumedCount = resumedCount - 1;
        // Only the transition to zero schedules a pause, so with several resumed activities only
        // the last one posts a message.
        if (resumedCount == 0) {
            Message message = new Message();
            message.what = 1;
            message.obj = activity;
            handler.sendMessageDelayed(message, 700);
        }
    }

    /**
     * Forwards onActivityResumed only on the 0-to-1 transition while a resume is pending. On a
     * later 0-to-1 transition, it instead cancels the pause message still waiting in the handler.
     */
    public void dispatchResumed(Activity activity) {
        this.resumedCount = resumedCount + 1;
        if (resumedCount == 1) {
            if (pendingResume) {
                if (ActivityUtils.isValid(activity)) {
                    if (this.callbacks != null) {
                        this.callbacks.onActivityResumed(activity);
                    }
                }
                // Cleared even when the activity is invalid or no callbacks are set, so a skipped
                // resume is not retried.
                pendingResume = false;
            } else {
                handler.removeMessages(1);
            }
        }
    }

    /**
     * Forwards onActivityCreated, with a null saved state, followed by onActivityStarted. This
     * happens only when the count first becomes 1 and a start is pending.
     */
    public void dispatchStarted(Activity activity) {
        this.createdCount = createdCount + 1;
        if (createdCount == 1 && pendingStart) {
            if (ActivityUtils.isValid(activity)) {
                if (this.callbacks != null) {
                    this.callbacks.onActivityCreated(activity, null);
                    this.callbacks.onActivityStarted(activity);
                }
            }
            pendingStart = false;
        }
    }

    /**
     * Lowers the count before dispatchStopped so that the last destroyed activity sees
     * createdCount 0.
     */
    public void handleActivityDestroyed(Activity activity) {
        this.createdCount = createdCount - 1;
        dispatchStopped(activity);
    }

    /**
     * Forwards the pause only when no activity is counted as resumed. It also re-arms
     * pendingResume so the next first resume is forwarded.
     */
    public void dispatchPaused(Activity activity) {
        if (resumedCount == 0) {
            pendingResume = true;
            if (ActivityUtils.isValid(activity)) {
                if (this.callbacks != null) {
                    this.callbacks.onActivityPaused(activity);
                }
            }
        }
    }

    public void dispatchStopped(Activity activity) {
        // Requires a prior forwarded pause via pendingResume, so a stop is never forwarded while a
        // resume is still outstanding.
        if (createdCount == 0 && pendingResume) {
            pendingStart = true;
            if (ActivityUtils.isValid(activity)) {
                if (this.callbacks != null) {
                    this.callbacks.onActivityStopped(activity);
                }
            }
        }
    }

    /**
     * Bound to the main looper, so delayed pause and stop callbacks run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Activity activity = (Activity) msg.obj;
            if (msg.what == 1 && ActivityUtils.isValid(activity)) {
                // Pause must run before stop: dispatchPaused sets pendingResume, which
                // dispatchStopped checks.
                dispatchPaused(activity);
                dispatchStopped(activity);
            }
        }
    };
}
