/*
 * Declares hooks for activity events, context readiness and application creation and attachment;
 * several interfaces in this package extend it and inherit every hook.
 */
package listener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface LifecycleListener {
    void onDetach(Activity activity);

    void onPause(Activity activity);

    /**
     * onResume is the only hook here that takes no argument, so implementers get no Activity from
     * it.
     */
    void onResume();

    void onDestroy(Activity activity);

    void onContextReady(Context context);

    void onAttach(Activity activity);

    void onApplicationCreate(Application application);

    void onApplicationAttach(Application application, Context context);
}
