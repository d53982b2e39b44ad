// Stand-in for the outside crash SDK's client callback interface (the SDK is not in the source).
package com.uc.crashsdk.export;

import java.io.File;

public interface ICrashClient {
    void onAddCrashStats(String processName, int key, int count);

    File onBeforeUploadLog(File file);

    void onClientProcessLogGenerated(String processName, File file, String logType);

    void onCrashRestarting(boolean restarting);

    String onGetCallbackInfo(String category, boolean isJava);

    void onLogGenerated(File file, String logType);
}
