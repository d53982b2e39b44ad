/*
 * Shows a dialog with the given title and message on the held activity. Its single OK button only
 * dismisses it, so the activity must still be running when this is called.
 */
package com.customize.views;

import android.app.Activity;
import android.app.AlertDialog;

public class TipHelper {
    private final Activity activity;

    public TipHelper(Activity activity) {
        this.activity = activity;
    }

    public void showTip2(String title, String content) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
