// Stand-in for the ad SDK's native request signer (not in the source): the JNI part is absent, params pass through unsigned.
package com.vivo.mobilead.nnative;

import android.content.Context;

import java.util.HashMap;

public class NativeManager {
    private static final NativeManager INSTANCE = new NativeManager();

    public static NativeManager getInstance() {
        return INSTANCE;
    }

    public HashMap<String, String> getParams(Context context, HashMap<String, String> params, String url) {
        return params;
    }
}
