/*
 * Logs the report request's result code with its text from ReportSignatureUtil.getErrorMessage,
 * then shows a short toast: one decoded message for code 0 and another for any other code.
 */
package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.widget.Toast;

import com.vivo.mobilead.util.thread.SafeRunnable;

public class ReportToastTask extends SafeRunnable {
   public final HybridReportCallback callback;
   public final int resultCode;

   public ReportToastTask(HybridReportCallback callback, int resultCode) {
      this.callback = callback;
      this.resultCode = resultCode;
   }

   @Override
   public void safelyRun() {
      String message = StringDecryptorKt.decode(new byte[]{}, 173) + this.resultCode
              + StringDecryptorKt.decode(new byte[]{}, 25) + ReportSignatureUtil.getErrorMessage(this.resultCode);
      VADLog.d(StringDecryptorKt.decode(new byte[]{}, 127), message);
      // Unlike ClickToastShower, this toast is made directly in safelyRun without
      // ActivityStateChecker, so it depends on the thread that ThreadUtil.postToMain runs it on.
      Toast.makeText(this.callback.task.context,
              this.resultCode == 0
              ? StringDecryptorKt.decode(new byte[]{}, 205)
              : XorDecoder.decode(new byte[]{}, 243), 0).show();
   }
}
