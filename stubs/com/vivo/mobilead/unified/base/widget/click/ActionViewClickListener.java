// Stand-in for the ad SDK's interactive action callback (not in the source).
package com.vivo.mobilead.unified.base.widget.click;

import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;

public interface ActionViewClickListener {
    void onAction(AdClickInfo clickInfo);

    void onActionClick(View view, AdClickInfo clickInfo);
}
