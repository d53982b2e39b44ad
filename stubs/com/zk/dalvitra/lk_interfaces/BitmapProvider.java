// Stand-in for the bundled ad-creative SDK's bitmap interface (not in the source); the same shape as BitmapSource.
package com.zk.dalvitra.lk_interfaces;

public interface BitmapProvider extends BitmapSource {
}
