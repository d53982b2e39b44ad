// Stand-in for the ad SDK's retain dialog click callback (not in the source).
package com.vivo.mobilead.unified.base.widget.dialog.listener;

import android.view.View;

import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.widget.dialog.data.ClickData;

public interface DialogListener {
    void onDialogClick(View view, int actionType, ClickData clickData, ClickConfig clickConfig);
}
