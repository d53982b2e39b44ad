// Stand-in for the anti-fraud SDK's application context holder (not in the source).
package com.vivo.mobilead.antifraud.context;

import android.content.Context;

public class ContextHolder {
    public static Context context;
}
