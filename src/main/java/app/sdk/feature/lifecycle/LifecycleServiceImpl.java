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

    @Override
    public native void onAttach(Context context);

    @Override
    public native void attachApp(Application app, Context context);

    @Override
    public native void initApp(Application application);

    @Override
    public native void release();

    @Override
    public native void onActivityStopped(Activity activity);

    @Override
    public native void onActivityPaused(Activity activity);

    @Override
    public native void onActivityResumed(Activity activity);

    @Override
    public native void onActivityDestroyed(Activity activity);
}
