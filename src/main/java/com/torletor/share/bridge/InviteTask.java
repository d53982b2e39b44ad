/*
 * Stores an invite's parameter map in a final field, so that the native run can read it later.
 */
package com.torletor.share.bridge;

import android.support.util.tlHwJcdc;

import java.util.HashMap;

public class InviteTask implements Runnable {

  /**
   * A raw HashMap accepts any keys and values without compile-time type checks.
   */
  public final HashMap params;

  static {
    tlHwJcdc.classes3Init0(951);
  }

  public InviteTask(SocialBridge bridge, HashMap params) {
    super();
    this.params = params;
  }

  @Override
  public native void run();
}
