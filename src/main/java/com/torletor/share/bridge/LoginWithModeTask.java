/*
 * Runnable that captures an agent id and an int mode at construction; the two values pair with
 * SocialBridge.login(agentId, mode).
 */
package com.torletor.share.bridge;

import android.support.util.tlHwJcdc;

public class LoginWithModeTask implements Runnable {

  /**
   * Both ints are copied by value, so later changes to the caller's variables do not affect the
   * task.
   */
  public final int agentId;
  public final int mode;

  static {
    tlHwJcdc.classes3Init0(50);
  }

  public LoginWithModeTask(SocialBridge bridge, int agentId, int mode) {
    super();
    this.agentId = agentId;
    this.mode = mode;
  }

  @Override
  public native void run();
}
