// Stand-in for the ad SDK's reward overlay callback (not in the source).
package com.vivo.mobilead.unified.base.listener;

import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;

public interface AdShadowClickListener {
    void onShadowClick(View view, AdClickInfo clickInfo);

    void onCloseClick();

    void onMuteClick();

    void onDialogShow();

    void onDialogDismiss();

    void onDialogClose();

    void onDialogAction();
}
