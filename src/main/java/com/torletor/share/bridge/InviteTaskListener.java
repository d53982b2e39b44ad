/*
 * Implements ClientListener, so results arrive as a ClientInfo in the native onResult method.
 */
package com.torletor.share.bridge;

import app.api.ClientInfo;
import app.api.ClientListener;

import android.support.util.tlHwJcdc;

public class InviteTaskListener implements ClientListener {

  static {
    tlHwJcdc.classes3Init0(552);
  }

  /**
   * Takes an InviteTask, but no field here stores it.
   */
  public InviteTaskListener(InviteTask task) {
    super();
  }

  @Override
  public native void onResult(ClientInfo result);
}
