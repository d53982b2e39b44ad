/*
 * Adapter that forwards every View click to the abstract onViewClick method.
 */
package com.vivo.mobilead.listener;

import android.view.View;

public abstract class ViewClickCallback implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
