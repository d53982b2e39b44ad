/*
 * Keeps a reference to its LoginWithModeTask, so onResult can reach that task's public agentId and
 * mode when a ClientInfo arrives.
 */
package com.torletor.share.bridge;

import app.api.ClientListener;
import app.api.ClientInfo;

import android.support.util.tlHwJcdc;

public class LoginWithModeListener implements ClientListener {

  /**
   * Final and set only by the constructor, so it always names the same task.
   */
  public final LoginWithModeTask task;

  static {
    tlHwJcdc.classes3Init0(786);
  }

  public LoginWithModeListener(LoginWithModeTask task) {
    super();
    this.task = task;
  }

  @Override
  public native void onResult(ClientInfo result);
}
