/*
 * Runnable holding a final agent id and ClientListener, the same pair of arguments as
 * SocialBridge.updateUserInfo(agentId, listener).
 */
package com.torletor.share.bridge;

import app.api.ClientListener;

import android.support.util.tlHwJcdc;

public class UpdateUserInfoTask implements Runnable {

  public final int agentId;
  /**
   * Kept exactly as passed, including null, because the constructor does no check.
   */
  public final ClientListener listener;

  static {
    tlHwJcdc.classes3Init0(242);
  }

  public UpdateUserInfoTask(SocialBridge bridge, int agentId, ClientListener listener) {
    super();
    this.agentId = agentId;
    this.listener = listener;
  }

  @Override
  public native void run();
}
