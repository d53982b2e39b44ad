// Stand-in for one of the ad SDK's view-kind marker interfaces (not in the source).
package com.vivo.mobilead.nnative.viewcallback;

public interface S5View {
}
