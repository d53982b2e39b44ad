/*
 * Runnable that fixes a raw parameter map at construction; the native run reads it when the task
 * is executed.
 */
package com.torletor.share.bridge;

import android.support.util.tlHwJcdc;

import java.util.HashMap;

public class InviteWithDialogTask implements Runnable {

  public final HashMap params;

  static {
    tlHwJcdc.classes3Init0(952);
  }

  /**
   * The bridge argument is accepted, but only params is stored.
   */
  public InviteWithDialogTask(SocialBridge bridge, HashMap params) {
    super();
    this.params = params;
  }

  @Override
  public native void run();
}
