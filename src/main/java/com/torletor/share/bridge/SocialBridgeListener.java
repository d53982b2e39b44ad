/*
 * ClientListener built from a SocialBridge; each ClientInfo result is handled in the native
 * onResult method.
 */
package com.torletor.share.bridge;

import app.api.ClientInfo;
import app.api.ClientListener;

import android.support.util.tlHwJcdc;

public class SocialBridgeListener implements ClientListener {

  static {
    tlHwJcdc.classes3Init0(495);
  }

  /**
   * The bridge parameter is accepted, but no field stores it.
   */
  public SocialBridgeListener(SocialBridge bridge) {
    super();
  }

  @Override
  public native void onResult(ClientInfo result);
}
