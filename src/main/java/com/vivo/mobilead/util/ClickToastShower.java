/*
 * Shows the short toast that ends the hybrid click chain, using one decoded message when the
 * second Hybrid request returned code 0 and another for any other code.
 */
package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.widget.Toast;

public class ClickToastShower implements Showable {
   public final ClickToastTask toastTask;

   public ClickToastShower(ClickToastTask toastTask) {
      this.toastTask = toastTask;
   }

   @Override
   public void show() {
      ClickToastTask task = this.toastTask;
      // Duration 0 is Toast.LENGTH_SHORT; the context is the one HybridClickTask was built with,
      // reached back through both callbacks.
      Toast.makeText(task.resultCallback.callback.task.context,
              task.resultCode == 0
              ? StringDecryptorKt.decode(new byte[]{}, 87)
              : XorDecoder.decode(new byte[]{}, 52), 0).show();
   }
}
