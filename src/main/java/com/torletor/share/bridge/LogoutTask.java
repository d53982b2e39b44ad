/*
 * Runnable that holds just a final agent id and matches the single-argument
 * SocialBridge.logout(agentId).
 */
package com.torletor.share.bridge;

import android.support.util.tlHwJcdc;

public class LogoutTask implements Runnable {

  public final int agentId;

  static {
    tlHwJcdc.classes3Init0(695);
  }

  public LogoutTask(SocialBridge bridge, int agentId) {
    super();
    this.agentId = agentId;
  }

  @Override
  public native void run();
}
