/*
 * Listener tied to one OpenApplicationTask: the constructor stores the task, and the native
 * onResult receives a ClientInfo for it.
 */
package com.torletor.share.bridge;

import app.api.ClientInfo;
import app.api.ClientListener;

import android.support.util.tlHwJcdc;

public class OpenApplicationListener implements ClientListener {

  /**
   * Public and final, so other classes in the bridge can read which task this listener serves.
   */
  public final OpenApplicationTask task;

  static {
    tlHwJcdc.classes3Init0(808);
  }

  public OpenApplicationListener(OpenApplicationTask task) {
    super();
    this.task = task;
  }

  @Override
  public native void onResult(ClientInfo result);
}
