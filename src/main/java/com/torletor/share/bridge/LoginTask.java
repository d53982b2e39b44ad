package com.torletor.share.bridge;

import app.api.ClientListener;

import android.support.util.tlHwJcdc;

/**
 * Holds an agent id and a ClientListener, both final, so a native run can act for that agent and
 * report to that listener.
 */
public class LoginTask implements Runnable {

  public final int agentId;
  /**
   * Passed through as given; no null check is made here.
   */
  public final ClientListener listener;

  static {
    tlHwJcdc.classes3Init0(779);
  }

  public LoginTask(SocialBridge bridge, int agentId, ClientListener listener) {
    super();
    this.agentId = agentId;
    this.listener = listener;
  }

  @Override
  public native void run();
}
