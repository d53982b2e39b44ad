// Stand-in for the ad SDK's native helper (not in the source): the JNI part is absent, params pass through unsigned and views report no jump/area.
package com.vivo.mobilead.nnative;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

public class NativeManager {
    private static final NativeManager INSTANCE = new NativeManager();

    public static NativeManager getInstance() {
        return INSTANCE;
    }

    public HashMap<String, String> getParams(Context context, HashMap<String, String> params, String url) {
        return params;
    }

    public int handlerJump(View view) {
        return 0;
    }

    public int getArea(View view) {
        return -1;
    }
}
