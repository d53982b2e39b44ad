// Stand-in for the union pay/login SDK's full-page dialog base (com.vivo.unionsdk.ui, not in the source): a prompt page drawn in its host activity's window.
package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.view.Window;

import java.util.Map;

public class BaseDialog extends BasePrompt {
    protected String appKey;

    public BaseDialog(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    public void lockPortrait() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void dismiss() {
        finish();
    }
}
