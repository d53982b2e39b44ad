/*
 * Runnable whose only state is a final agent id, so every execution of run uses the same agent.
 */
package com.torletor.share.bridge;

import android.support.util.tlHwJcdc;

public class LoadLoginResultTask implements Runnable {

  public final int agentId;

  static {
    tlHwJcdc.classes3Init0(343);
  }

  public LoadLoginResultTask(SocialBridge bridge, int agentId) {
    super();
    this.agentId = agentId;
  }

  @Override
  public native void run();
}
