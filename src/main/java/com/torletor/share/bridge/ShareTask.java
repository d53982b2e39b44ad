/*
 * Captures a share's parameter map and its ClientListener in final fields, so a later native run
 * can use both. The fields mirror the arguments of SocialBridge.share(params, listener).
 */
package com.torletor.share.bridge;

import app.api.ClientListener;

import android.support.util.tlHwJcdc;

import java.util.HashMap;

public class ShareTask implements Runnable {

  public final ClientListener listener;
  /**
   * Raw HashMap, whereas the bridge's share takes HashMap<String, String>; the raw type allows
   * entries of any type.
   */
  public final HashMap params;

  static {
    tlHwJcdc.classes3Init0(150);
  }

  public ShareTask(SocialBridge bridge, HashMap params, ClientListener listener) {
    super();
    this.params = params;
    this.listener = listener;
  }

  @Override
  public native void run();
}
