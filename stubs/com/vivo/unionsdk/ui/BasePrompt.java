// Stand-in for the union pay/login SDK's prompt page base (com.vivo.unionsdk.ui, not in the source): an activity-hosted page with its parameters and life-cycle hooks.
package com.vivo.unionsdk.ui;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class BasePrompt {
    public final Activity activity;
    public final Map<String, String> params;

    public BasePrompt(Activity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params != null ? params : new HashMap<String, String>();
    }

    public int getPromptType() {
        return 0;
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {
    }

    public void finish() {
        activity.finish();
    }
}
