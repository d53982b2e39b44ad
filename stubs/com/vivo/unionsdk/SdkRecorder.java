// Stand-in for the union pay/login SDK's time recorder (com.vivo.unionsdk, not in the source).
package com.vivo.unionsdk;

import android.content.Context;

public final class SdkRecorder {
    private static SdkRecorder instance;
    private long lastTime;

    public static synchronized SdkRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new SdkRecorder();
        }
        return instance;
    }

    public void recordTime(long time) {
        lastTime = time;
    }

    public long getLastTime() {
        return lastTime;
    }
}
