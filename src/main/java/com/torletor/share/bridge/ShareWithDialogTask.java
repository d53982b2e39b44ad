/*
 * Holds a raw parameter map and a ClientListener for a dialog-based share. The fields match
 * SocialBridge.shareWithDialog(params, listener), whose native run consumes them.
 */
package com.torletor.share.bridge;

import app.api.ClientListener;

import android.support.util.tlHwJcdc;

import java.util.HashMap;

public class ShareWithDialogTask implements Runnable {

  public final ClientListener listener;
  /**
   * The same map object the caller passed is kept, so changes the caller makes later are seen by
   * run.
   */
  public final HashMap params;

  static {
    tlHwJcdc.classes3Init0(963);
  }

  public ShareWithDialogTask(SocialBridge bridge, HashMap params, ClientListener listener) {
    super();
    this.params = params;
    this.listener = listener;
  }

  @Override
  public native void run();
}
