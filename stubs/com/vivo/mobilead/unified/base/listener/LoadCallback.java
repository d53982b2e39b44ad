// Stand-in for the ad SDK's image request callback (not in the source); the same callback as BitmapLoadListener.
package com.vivo.mobilead.unified.base.listener;

public interface LoadCallback extends BitmapLoadListener {
}
