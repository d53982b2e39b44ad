// Stand-in for the ad SDK's relocated VirtualView node registered as template node id 8005 (not in the source): an empty native view.
package com.vivo.mobilead.unified.base.dynamic.widget;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

public class DynamicView8005 extends NativeViewBase {
    public DynamicView8005(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        this.__mNative = new View(context.forViewConstruction());
    }

    public static class Builder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new DynamicView8005(context, viewCache);
        }
    }
}
