/*
 * Reports clicks and exposures on a view, passing the click data and click configuration instead
 * of ad data.
 */
package com.vivo.mobilead.unified.base.listener;

import android.view.View;

import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.widget.dialog.data.ClickData;

public interface ViewEventListener {
    void onClick(View v, ClickData clickData, ClickConfig clickConfig);
    void onExpose(View v, ClickData clickData, ClickConfig clickConfig);
}
