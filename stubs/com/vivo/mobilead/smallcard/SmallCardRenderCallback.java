// Stand-in for the ad SDK's small-card render result callback (not in the source).
package com.vivo.mobilead.smallcard;

public interface SmallCardRenderCallback {
    void onRender(boolean success);
}
