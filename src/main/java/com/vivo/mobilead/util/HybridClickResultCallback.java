/*
 * Receives the second click request's result, reports it as a material event for the task's ad and
 * item, and queues a ClickToastTask on AsyncExecutor to log it and show the toast.
 */
package com.vivo.mobilead.util;

import com.vivo.hybrid.sdk.Hybrid;
import com.vivo.mobilead.util.thread.AsyncExecutor;

public class HybridClickResultCallback implements Hybrid.Callback {
   public final HybridClickCallback callback;

   public HybridClickResultCallback(HybridClickCallback callback) {
      this.callback = callback;
   }

   @Override
   public void callback(int resultCode, String result) {
      HybridClickTask clickTask = this.callback.task;
      AdReportHelper3.reportMaterialEvent(clickTask.adData, clickTask.item, resultCode);
      AsyncExecutor.post(new ClickToastTask(this, resultCode));
   }
}
