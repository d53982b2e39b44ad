// Stand-in for the ad SDK's interaction state callback (not in the source).
package com.vivo.mobilead.unified.base.floatview;

import android.view.View;

public interface AdInteractionCallback {
    void onInteractionStart(View view);

    void onInteractionEnd(View view);

    void onComplete();
}
