package ad.agent;

import android.support.util.tlHwJcdc;

public class AdOpenTask implements Runnable {
    public final AdController controller;
    public final int status;
    public final AdInfo ad;
    public final String name;

    static {
        tlHwJcdc.classes3Init0(623);
    }

    public AdOpenTask(AdController adController, int i, AdInfo adInfo, String str) {
        this.controller = adController;
        this.status = i;
        this.ad = adInfo;
        this.name = str;
    }

    @Override
    public native void run();
}
