package app.crash;

import android.support.util.tlHwJcdc;

import com.uc.crashsdk.export.ICrashClient;

import java.io.File;

/**
 * 崩溃 SDK 客户端回调实现。
 */
public class CrashClientImpl implements ICrashClient {
    static {
        tlHwJcdc.classes3Init0(565);
    }

    @Override
    public native void onAddCrashStats(String str, int i, int i2);

    @Override
    public native File onBeforeUploadLog(File file);

    @Override
    public native void onClientProcessLogGenerated(String str, File file, String str2);

    @Override
    public native void onCrashRestarting(boolean restarting);

    @Override
    public native String onGetCallbackInfo(String str, boolean z);

    @Override
    public native void onLogGenerated(File file, String str);
}
