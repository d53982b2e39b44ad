/*
 * Handles the Hybrid result of a HybridReportTask. It reports a play event with the reward
 * template matched again for the task's type and subtype, then posts a ReportToastTask through
 * ThreadUtil.postToMain.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdData;
import com.vivo.hybrid.sdk.Hybrid;

public class HybridReportCallback implements Hybrid.Callback {
   public final HybridReportTask task;

   public HybridReportCallback(HybridReportTask task) {
      this.task = task;
   }

   @Override
   public void callback(int resultCode, String result) {
      HybridReportTask reportTask = this.task;
      AdData adData = reportTask.adData;
      AdReportHelper3.reportPlayEvent(adData, ReportSignatureUtil.findMatchedTemplate(adData, reportTask.type, reportTask.subType), resultCode);
      ThreadUtil.postToMain(new ReportToastTask(this, resultCode));
   }
}
