/*
 * Eager singleton that resolves a drawable resource through the given context's resources,
 * applying that context's theme to themed attributes.
 */
package com.vivo.mobilead.adinterface;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class PluginResoures {
    private static final PluginResoures INSTANCE = new PluginResoures();

    public static PluginResoures getInstance() {
        return INSTANCE;
    }

    public Drawable getDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId, context.getTheme());
    }
}
