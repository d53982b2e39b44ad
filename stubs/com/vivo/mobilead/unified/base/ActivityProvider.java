// Stand-in for the ad SDK's activity holder interface (not in the source).
package com.vivo.mobilead.unified.base;

import android.app.Activity;

public interface ActivityProvider {
    Activity getActivity();
}
