// Stand-in for the union pay/login SDK's tracked-activity record (com.vivo.unionsdk.open.shared, not in the source).
package com.vivo.unionsdk.open.shared;

import android.app.Activity;

public class ActivityInfo {
    public Activity mActivity;
    public int mState;

    public ActivityInfo(Activity activity, int state) {
        mActivity = activity;
        mState = state;
    }
}
