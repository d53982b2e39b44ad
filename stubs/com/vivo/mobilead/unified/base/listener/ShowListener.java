// Stand-in for the ad SDK's popup shown callback (not in the source).
package com.vivo.mobilead.unified.base.listener;

public interface ShowListener {
    void onShow();
}
