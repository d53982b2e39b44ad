/*
 * Receives application-wide activity lifecycle callbacks and holds the AdManager handed in at
 * construction, so each lifecycle hook can reach that one manager. The class runs a numbered init
 * call when it is loaded, before any instance exists.
 */
package ad.nativeexpress.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.util.tlHwJcdc;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Set once in the constructor and never reassigned; it holds whatever the caller passed, null
     * included.
     */
    public final AdManager manager;

    static {
        // Runs once per class load, before the constructor; the number differs from every other
        // such call in this package.
        tlHwJcdc.classes3Init0(628);
    }

    public ActivityLifecycleListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public native void onActivityCreated(Activity activity, Bundle bundle);
    @Override
    public native void onActivityStarted(Activity activity);
    @Override
    public native void onActivityResumed(Activity activity);
    @Override
    public native void onActivityPaused(Activity activity);
    @Override
    public native void onActivityStopped(Activity activity);
    @Override
    public native void onActivitySaveInstanceState(Activity activity, Bundle bundle);
    @Override
    public native void onActivityDestroyed(Activity activity);
}
