/*
 * Captures a bridge, a method name and an SDK agent in final fields so the native run can use all
 * three later. As a Runnable, it can be handed to any thread or executor.
 */
package com.torletor.share.bridge;

import android.support.util.tlHwJcdc;

import com.torletor.api.SocialSdk;

public class AgentCallTask implements Runnable {

  public final SocialSdk agent;
  public final String methodName;
  public final SocialBridge bridge;

  static {
    // Runs once, when the class is initialized, so it always happens before the first construction
    // or run call.
    tlHwJcdc.classes3Init0(435);
  }

  public AgentCallTask(SocialBridge bridge, String methodName,
      SocialSdk agent) {
    super();
    this.bridge = bridge;
    this.methodName = methodName;
    this.agent = agent;
  }

  @Override
  public native void run();
}
