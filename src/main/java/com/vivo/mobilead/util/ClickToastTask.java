/*
 * Logs the second click request's result code together with its text from
 * ReportSignatureUtil.getErrorMessage. It then hands a ClickToastShower to
 * ActivityStateChecker.showWhenActive, so the toast goes through that checker rather than being
 * shown directly.
 */
package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.mobilead.util.thread.SafeRunnable;

public class ClickToastTask extends SafeRunnable {
   public final HybridClickResultCallback resultCallback;
   public final int resultCode;

   public ClickToastTask(HybridClickResultCallback resultCallback, int resultCode) {
      this.resultCallback = resultCallback;
      this.resultCode = resultCode;
   }

   @Override
   public void safelyRun() {
      String message = XorDecoder.decode(new byte[]{}, 83) + this.resultCode
              + XorDecoder.decode(new byte[]{}, 149) + ReportSignatureUtil.getErrorMessage(this.resultCode);
      VADLog.d(StringDecryptorKt.decode(new byte[]{}, 238), message);
      // The context comes from the HybridClickTask that started the chain, reached via
      // HybridClickResultCallback and HybridClickCallback.
      ActivityStateChecker.showWhenActive(new ClickToastShower(this), this.resultCallback.callback.task.context);
   }
}
