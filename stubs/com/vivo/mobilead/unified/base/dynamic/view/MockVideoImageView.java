// Stand-in for the ad SDK's image view that plays an image as a mock video (not in the source): passes window focus changes to its listener.
package com.vivo.mobilead.unified.base.dynamic.view;

import android.content.Context;
import android.widget.ImageView;

import com.vivo.mobilead.unified.base.widget.WindowFocusListener;

public class MockVideoImageView extends ImageView {
    private WindowFocusListener viewStatusListener;

    public MockVideoImageView(Context context) {
        super(context);
    }

    public void setViewStatusListener(WindowFocusListener listener) {
        this.viewStatusListener = listener;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (viewStatusListener != null) {
            viewStatusListener.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
