// Stand-in for the ad SDK's relocated VirtualView container service (not in the source): no template loads, so no container is built.
package com.vivo.advv.vaf.framework;

import android.view.View;

public class ContainerService {
    public View getContainer(String type, boolean create, float scale) {
        return null;
    }
}
