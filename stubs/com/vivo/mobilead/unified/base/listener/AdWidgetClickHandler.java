// Stand-in for the ad SDK's interface of views that take a widget click listener (not in the source).
package com.vivo.mobilead.unified.base.listener;

public interface AdWidgetClickHandler {
    void setOnADWidgetClickListener(AdWidgetClickListener listener);
}
