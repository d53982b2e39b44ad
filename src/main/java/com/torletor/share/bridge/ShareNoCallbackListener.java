/*
 * ClientListener paired with ShareNoCallbackTask; each ClientInfo reaches the native onResult
 * method.
 */
package com.torletor.share.bridge;

import app.api.ClientInfo;
import app.api.ClientListener;

import android.support.util.tlHwJcdc;

public class ShareNoCallbackListener implements ClientListener {

  static {
    tlHwJcdc.classes3Init0(887);
  }

  /**
   * The task argument only selects this pairing by type; no field keeps it.
   */
  public ShareNoCallbackListener(ShareNoCallbackTask task) {
    super();
  }

  @Override
  public native void onResult(ClientInfo result);
}
