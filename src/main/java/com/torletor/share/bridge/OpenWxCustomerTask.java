/*
 * Captures two strings and a ClientListener in the same order as
 * SocialBridge.openWxCustomer(first, second, listener), so a native run can replay that call
 * later.
 */
package com.torletor.share.bridge;

import app.api.ClientListener;

import android.support.util.tlHwJcdc;

public class OpenWxCustomerTask implements Runnable {

  /**
   * The constructor assigns these in declaration order first, second, then listener.
   */
  public final String first;
  public final ClientListener listener;
  public final String second;

  static {
    tlHwJcdc.classes3Init0(165);
  }

  public OpenWxCustomerTask(SocialBridge bridge, String first, String second,
      ClientListener listener) {
    super();
    this.first = first;
    this.second = second;
    this.listener = listener;
  }

  @Override
  public native void run();
}
