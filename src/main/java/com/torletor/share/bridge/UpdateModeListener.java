/*
 * Stores an UpdateUserInfoWithModeTask, so the native onResult can read that task's public agent
 * id and mode when a ClientInfo arrives.
 */
package com.torletor.share.bridge;

import app.api.ClientInfo;
import app.api.ClientListener;

import android.support.util.tlHwJcdc;

public class UpdateModeListener implements ClientListener {

  /**
   * The same type as UpdateModeAltListener's field, so both listeners can serve one task.
   */
  public final UpdateUserInfoWithModeTask task;

  static {
    tlHwJcdc.classes3Init0(575);
  }

  public UpdateModeListener(UpdateUserInfoWithModeTask task) {
    super();
    this.task = task;
  }

  @Override
  public native void onResult(ClientInfo result);
}
