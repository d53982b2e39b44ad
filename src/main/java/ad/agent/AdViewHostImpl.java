package ad.agent;

import android.app.Activity;
import android.support.util.tlHwJcdc;
import android.view.View;
import android.view.ViewGroup;

/**
 * 广告视图宿主实现。
 */
public class AdViewHostImpl implements AdContainer {
    static {
        tlHwJcdc.classes3Init0(964);
    }

    public AdViewHostImpl(AdController adController) {}

    @Override
    public native void addADView(View view, String str1);

    @Override
    public native Activity getActivity();

    @Override
    public native ViewGroup getParent();
}
