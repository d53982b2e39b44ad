/*
 * One of two listeners built around an UpdateUserInfoWithModeTask; it stores that task so onResult
 * can reach its agentId and mode.
 */
package com.torletor.share.bridge;

import app.api.ClientInfo;
import app.api.ClientListener;

import android.support.util.tlHwJcdc;

public class UpdateModeAltListener implements ClientListener {

  /**
   * Final, so this listener stays bound to the task given at construction.
   */
  public final UpdateUserInfoWithModeTask task;

  static {
    tlHwJcdc.classes3Init0(820);
  }

  public UpdateModeAltListener(UpdateUserInfoWithModeTask task) {
    super();
    this.task = task;
  }

  @Override
  public native void onResult(ClientInfo result);
}
