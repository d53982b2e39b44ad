// Stand-in for the ad SDK's relocated VirtualView template manager (not in the source): template binaries are not read.
package com.vivo.advv.vaf.framework;

import android.content.Context;

import com.vivo.advv.vaf.virtualview.ViewFactory;

public class ViewManager {
    private final ViewFactory viewFactory = new ViewFactory();
    private int screenWidth;
    private int uedScreen;

    public void init(Context context, int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setUedScreen(int uedScreen) {
        this.uedScreen = uedScreen;
    }

    public int rp2px(double rp) {
        if (uedScreen <= 0) {
            return (int) rp;
        }
        return (int) Math.round(rp * screenWidth / uedScreen);
    }

    public ViewFactory getViewFactory() {
        return viewFactory;
    }

    public int loadBinFileSync(String path) {
        return -1;
    }
}
