// Stand-in for the ad SDK's relocated VirtualView container interface (not in the source).
package com.vivo.advv.vaf.virtualview.core;

public interface IContainer {
    void attachViews();

    ViewBase getVirtualView();
}
