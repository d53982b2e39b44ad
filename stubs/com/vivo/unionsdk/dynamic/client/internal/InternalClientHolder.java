// Stand-in for the union pay/login SDK's plugin context holder (not in the source): no plugin, so no context.
package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;

public final class InternalClientHolder {
    public static Context get() {
        return null;
    }
}
