/*
 * Runnable holding only a raw parameter map, with no listener field; a native run uses the map
 * when executed.
 */
package com.torletor.share.bridge;

import android.support.util.tlHwJcdc;

import java.util.HashMap;

public class ShareNoCallbackTask implements Runnable {

  public final HashMap params;

  static {
    tlHwJcdc.classes3Init0(688);
  }

  public ShareNoCallbackTask(SocialBridge bridge, HashMap params) {
    super();
    this.params = params;
  }

  @Override
  public native void run();
}
