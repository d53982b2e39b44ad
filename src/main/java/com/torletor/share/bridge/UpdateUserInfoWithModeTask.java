/*
 * Runnable capturing an agent id and an int mode, matching SocialBridge.updateUserInfo(agentId,
 * mode). Both listeners in this package that hold a task refer back to this class.
 */
package com.torletor.share.bridge;

import android.support.util.tlHwJcdc;

public class UpdateUserInfoWithModeTask implements Runnable {

  public final int agentId;
  public final int mode;

  static {
    tlHwJcdc.classes3Init0(621);
  }

  public UpdateUserInfoWithModeTask(SocialBridge bridge, int agentId, int mode) {
    super();
    this.agentId = agentId;
    this.mode = mode;
  }

  @Override
  public native void run();
}
