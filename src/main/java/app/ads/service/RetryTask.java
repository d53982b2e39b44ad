package app.ads.service;

import android.support.util.tlHwJcdc;

public class RetryTask implements Runnable {
    public final AdPreloader preloader;

    static {
        tlHwJcdc.classes3Init0(1027);
    }

    public RetryTask(AdPreloader loader){
        preloader = loader;
    }

    @Override
    public native void run();
}
