package ad.agent;

import android.support.util.tlHwJcdc;

public class AdClickTask implements Runnable {
    public final AdController controller;
    public final AdInfo ad;
    public final String name;

    static {
        tlHwJcdc.classes3Init0(883);
    }

    public AdClickTask(AdController adController, AdInfo adInfo, String str) {
        this.controller = adController;
        this.ad = adInfo;
        this.name = str;
    }

    @Override
    public native void run();
}
