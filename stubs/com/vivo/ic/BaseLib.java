// Stand-in for the ic base library's init entry (not in the source): keeps the app context.
package com.vivo.ic;

import android.content.Context;

public class BaseLib {
    private static Context context;
    private static String tag;

    public static void init(Context ctx, String logTag) {
        context = ctx == null ? null : ctx.getApplicationContext();
        tag = logTag;
    }

    public static Context getContext() {
        return context;
    }
}
