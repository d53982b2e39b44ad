// Stand-in for the ad SDK's relocated VirtualView builder registry (not in the source).
package com.vivo.advv.vaf.virtualview;

import android.util.SparseArray;

import com.vivo.advv.vaf.virtualview.core.ViewBase;

public class ViewFactory {
    private final SparseArray<ViewBase.IBuilder> builders = new SparseArray<>();

    public void registerBuilder(int id, ViewBase.IBuilder builder) {
        builders.put(id, builder);
    }

    public ViewBase.IBuilder getBuilder(int id) {
        return builders.get(id);
    }
}
