package app.ads.service;

import android.support.util.tlHwJcdc;

public class PreloadTask implements Runnable {
    public final AdPreloader preloader;

    static {
        tlHwJcdc.classes3Init0(257);
    }

    public PreloadTask(AdPreloader loader){
        preloader = loader;
    }

    @Override
    public native void run();
}
