package ad.agent;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.util.tlHwJcdc;

/**
 * 广告生命周期回调监听器。
 */
public class AdLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final AdController controller;

    static {
        tlHwJcdc.classes3Init0(331);
    }

    public AdLifecycleCallbacks(AdController adController) {
        this.controller = adController;
    }

    @Override
    native public void onActivityCreated(Activity activity, Bundle bundle);

    @Override
    native public void onActivityDestroyed(Activity activity);

    @Override
    native public void onActivityPaused(Activity activity);

    @Override
    native public void onActivityResumed(Activity activity);

    @Override
    native public void onActivitySaveInstanceState(Activity activity, Bundle bundle);

    @Override
    native public void onActivityStarted(Activity activity);

    @Override
    native public void onActivityStopped(Activity activity);
}
