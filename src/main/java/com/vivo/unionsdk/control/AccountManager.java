/*
 * Tracks the app's resumed and paused activities and sends login outcomes to per-activity
 * callbacks through one shared instance. init must run first: it stores the application context,
 * package name and app type, and registers the activity lifecycle listener. That listener keeps
 * currentActivity and activityStates up to date and drops a class's callback when one of its
 * activities is destroyed. notifyLoginResult saves the outcome and session, then calls each
 * registered callback and sends a report for it. openWebPage hands a web address to another
 * screen, started from the current activity when one is known.
 */
package com.vivo.unionsdk.control;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.vivo.sdkplugin.report.QueryParams;
import com.vivo.unionsdk.ActivityClassMatcher;
import com.vivo.unionsdk.SessionStore;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.params.ReportHelper;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class AccountManager {
    private static AccountManager instance;
    private Context context;
    /**
     * Set only when a resumed activity passes ActivityClassMatcher, and cleared only when that
     * same instance is destroyed, so it can be null even while the app is visible.
     */
    private Activity currentActivity = null;
    private boolean activityActive;

    private String packageName;
    private int appType;
    private QueryParams loginInfo;
    /**
     * Keyed by canonical class name, so two instances of one Activity class share a slot and the
     * later registration replaces the earlier one; null until the first registration.
     */
    private HashMap<String, VivoAccountCallback> callbacks;
    /**
     * Entries become true on a matching resume and false on any pause, and are never removed, so
     * the map grows with each distinct class seen.
     */
    private HashMap<String, Boolean> activityStates = new HashMap<>();

    public boolean isAnyActivityActive() {
        if (activityStates.containsValue(true)) {
            return true;
        }
        return false;
    }

    /**
     * Created lazily under the class lock, so concurrent first calls still get one shared
     * instance.
     */
    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public void init(Context acxt, VivoConfigInfo config) {
        // Only the first call takes effect; later calls log a warning and their config, including
        // appType, is ignored.
        if (this.context == null) {
            this.context = acxt.getApplicationContext();
            this.packageName = context.getPackageName();
            appType = config.getAppType();
            String sb = XorDecoder.decode(new byte[]{}, 205) +
                    packageName +
                    XorDecoder.decode(new byte[]{}, 202) +
                    appType;
            LOG.i(StringDecryptorKt.decryptFromBase64(new byte[]{}, 120), sb);
            // The cast relies on the application context being an Application; any other Context
            // type would throw ClassCastException here.
            registerLifecycle((Application) context);
        } else {
            LOG.w(XorDecoder.decode(new byte[]{}, 245), XorDecoder.decode(new byte[]{}, 64));
        }
    }

    public void registerCallback(Activity activity, VivoAccountCallback callback) {
        // A null activity is dropped without any signal to the caller.
        if(activity == null){
            return;
        }
        if (callbacks == null) {
            callbacks = new HashMap<>();
        }
        callbacks.put(activity.getClass().getCanonicalName(), callback);
    }

    /**
     * Routes one outcome to every callback: result 0 with non-null params means login, result 2
     * means logout with the given reason, and anything else, including result 0 with null params,
     * means cancel.
     */
    public void notifyLoginResult(int result, QueryParams param, int reason) {
        if (context != null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            boolean successful = result == 0 && param != null;
            sp.edit().putBoolean(StringDecryptorKt.decryptFromBase64(new byte[]{}, 58), successful).commit();
        }
        // The session is saved whenever params are present, even for logout or cancel results.
        if (param != null) {
            SessionStore.getInstance(context).saveSession(param.getEffectiveValue());
        }
        if (callbacks == null) {
            return;
        }
        // Reports are sent once per callback, so with two registered activity classes a successful
        // login is reported twice.
        for (Map.Entry<String, VivoAccountCallback> entry : callbacks.entrySet()) {
            VivoAccountCallback callback = entry.getValue();
            if (callback == null) {
                continue;
            }
            if (entry.getKey() != null && entry.getKey() instanceof String) {
                String in = entry.getKey();
                String sb = XorDecoder.decode(new byte[]{}, 141) + in;
                LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 49), sb);
            }
            String sb = StringDecryptorKt.decryptFromBase64(new byte[]{}, 106) + callback.toString();
            LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 237), sb);
            // 0: login succeeded, 2: logged out, anything else: login cancelled
            if (result == 0 && param != null) {
                callback.onVivoAccountLogin(param.getUid(), param.getUsername(), param.getAuthToken());
                reportLoginResult(result, param.getEffectiveValue(), param.getUsername());
            } else if (result == 2) {
                callback.onVivoAccountLogout(reason);
            } else {
                callback.onVivoAccountLoginCancel();
                reportLoginResult(result, null, null);
            }
        }
    }

    /**
     * Result 0 picks one tag and any other value except 2 picks another; result 2 leaves the tag
     * null in the map.
     */
    private void reportLoginResult(int result, String sessionId, String username) {
        String operateTag = null;
        if (result == 0) {
            operateTag = XorDecoder.decode(new byte[]{}, 250);
        } else if (result != 2) {
            operateTag = StringDecryptorKt.decryptFromBase64(new byte[]{}, 51);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(XorDecoder.decode(new byte[]{}, 14), StringDecryptorKt.decryptFromBase64(new byte[]{}, 182));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 39), operateTag);
        map.put(XorDecoder.decode(new byte[]{}, 153), XorDecoder.decode(new byte[]{}, 76));
        ReportHelper.reportWithDeviceAndId(map, context, appType, packageName, sessionId, username);
    }

    public void reportMessage(String errorMessage) {
        // The text of the message is not sent; only whether it is empty selects one of two fixed
        // values.
        ReportHelper.reportWithParams(context, XorDecoder.decode(new byte[]{}, 164), new String[]{TextUtils.isEmpty(errorMessage) ? XorDecoder.decode(new byte[]{}, 145) : XorDecoder.decode(new byte[]{}, 174)});
    }

    public void openWebPage(Activity activity, String url, int appId) {
        // URLUtil.isNetworkUrl accepts only http and https addresses, so anything else returns
        // with no effect.
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 219), String.valueOf(1001));
        params.put(XorDecoder.decode(new byte[]{}, 91), url);
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 214), String.valueOf(appId));

        // 优先使用当前前台的Activity，没有时使用传入的Activity
        Activity launcher = (currentActivity == null ? activity : currentActivity);

        // The package name always comes from the passed activity, even when the launch uses
        // currentActivity, so the argument must be non-null.
        JumpUtils.jumpToClientActivity(launcher, XorDecoder.decode(new byte[]{}, 23), activity.getPackageName(), params);
    }

    public QueryParams getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(QueryParams info) {
        this.loginInfo = info;
    }

    private void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityActive = false;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityActive = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Unmatched classes are never tracked as current or recorded as active.
                if (ActivityClassMatcher.matches(activity.getClass().getCanonicalName())) {
                    currentActivity = activity;
                    activityActive = true;
                    activityStates.put(activity.getClass().getCanonicalName(), true);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                activityActive = false;
                // Unlike the resume handler, this records false for every class, matched or not.
                activityStates.put(activity.getClass().getCanonicalName(), false);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityActive = false;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                activityActive = false;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityActive = false;
                // Identity check, so destroying a different instance of the same class leaves
                // currentActivity alone.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
                if (callbacks != null) {
                    // Removal is by class name, so destroying one instance removes the callback
                    // even if another live instance of that class registered it.
                    callbacks.remove(activity.getClass().getCanonicalName());
                }
            }
        });
    }
}
