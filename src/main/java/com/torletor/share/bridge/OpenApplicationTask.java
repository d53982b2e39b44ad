/*
 * Runnable carrying a final agent id, in the same shape as SocialBridge.openApplication(agentId).
 */
package com.torletor.share.bridge;

import android.support.util.tlHwJcdc;

public class OpenApplicationTask implements Runnable {

  public final int agentId;

  static {
    tlHwJcdc.classes3Init0(930);
  }

  public OpenApplicationTask(SocialBridge bridge, int agentId) {
    super();
    this.agentId = agentId;
  }

  @Override
  public native void run();
}
