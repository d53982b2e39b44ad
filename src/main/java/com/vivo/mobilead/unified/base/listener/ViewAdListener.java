/*
 * Receives dismissal of a view-based ad, plus its exposure and click, each with the view, ad data
 * and click info.
 */
package com.vivo.mobilead.unified.base.listener;

import android.view.View;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.AdClickInfo;

public interface ViewAdListener {

    void onDismiss();

    void onExpose(View v, AdData adData, AdClickInfo adClickInfo);
    void onClick(View v, AdData adData, AdClickInfo adClickInfo);
}
