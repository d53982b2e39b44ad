// Stand-in for the ad SDK's animated action-view interface (not in the source).
package com.vivo.ad.view;

import android.view.View;

public interface IActionView {
    void cancelAnimation();

    View getView();

    void playAnimation();

    boolean isAnimating();
}
