/*
 * Marked @ServiceImpl and implementing LoadListener, it offers hooks for application attach and
 * create, context readiness, and activity resume, pause, stop, detach and destroy. Every method is
 * native, including release and the activity callbacks that override nothing. onAttach has two
 * overloads, one for Context and one for Activity, and Java chooses between them by the argument's
 * static type.
 */
package app.sdk.feature.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.tlHwJcdc;

import com.razerdp.annotations.modules.ServiceImpl;

import listener.LoadListener;

/**
 * 监听应用生命周期的入口
 */
@ServiceImpl
public class LifecycleServiceImpl implements LoadListener {

    static {
        tlHwJcdc.classes3Init0(457);
    }

    /**
     * Overload for a plain Context; an argument whose static type is Activity binds to
     * onAttach(Activity) instead.
     */
    public native void onAttach(Context context);

    public native void attachApp(Application app, Context context);

    public native void initApp(Application application);

    public native void release();

    public native void onActivityStopped(Activity activity);

    public native void onActivityPaused(Activity activity);

    public native void onActivityResumed(Activity activity);

    public native void onActivityDestroyed(Activity activity);

    @Override
    public native void onDetach(Activity activity);

    @Override
    public native void onPause(Activity activity);

    @Override
    public native void onResume();

    @Override
    public native void onDestroy(Activity activity);

    @Override
    public native void onContextReady(Context context);

    @Override
    public native void onAttach(Activity activity);

    @Override
    public native void onApplicationCreate(Application application);

    @Override
    public native void onApplicationAttach(Application application, Context context);
}
