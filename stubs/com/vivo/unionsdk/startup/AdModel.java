// Stand-in for the union pay/login SDK's start-up module (com.vivo.unionsdk.startup, not in the source).
package com.vivo.unionsdk.startup;

import android.content.Context;

public interface AdModel {
    void init(Context context);
}
