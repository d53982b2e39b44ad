package app.ads.service;

import app.ads.framework.common.service.callback.AttachCallback;
import callback.FinishCallback;
import listener.MediaListener2;

import android.app.Application;
import android.app.Activity;
import android.content.Context;
import android.support.util.tlHwJcdc;

import com.razerdp.annotations.modules.ServiceImpl;

/**
 * 广告媒体服务实现。
 */
@ServiceImpl
public class AdServiceImpl implements MediaListener2 {
    static {
        tlHwJcdc.classes3Init0(375);
    }

    @Override
    public native void onApplicationCreate(Application app);

    public native void onAttach(AttachCallback callback);

    @Override
    public native void onContextReady(Context context);

    @Override
    public native void setFinishCallback(FinishCallback callback);

    @Override
    public native void onDetach(Activity activity);

    @Override
    public native void onPause(Activity activity);

    @Override
    public native void onResume();

    @Override
    public native void onDestroy(Activity activity);

    @Override
    public native void onAttach(Activity activity);

    @Override
    public native void onApplicationAttach(Application application, Context context);
}
