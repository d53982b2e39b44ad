/*
 * Implements ClientListener for the dialog-based invite and receives each ClientInfo through the
 * native onResult method.
 */
package com.torletor.share.bridge;

import app.api.ClientInfo;
import app.api.ClientListener;

import android.support.util.tlHwJcdc;

public class InviteWithDialogListener implements ClientListener {

  static {
    tlHwJcdc.classes3Init0(904);
  }

  /**
   * The constructor accepts an InviteWithDialogTask and does not store it.
   */
  public InviteWithDialogListener(InviteWithDialogTask task) {
    super();
  }

  @Override
  public native void onResult(ClientInfo result);
}
