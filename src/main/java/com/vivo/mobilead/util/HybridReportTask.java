/*
 * Sends the Hybrid request for an ad matched through a reward-range template rather than an
 * express item. The request carries the end card URL, its headline and a fixed parameter, and
 * HybridReportCallback receives the result. ReportSignatureUtil.loadClickTemplate creates the task
 * and posts it with ThreadUtil.postToWorker.
 */
package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.ExtendedConfig;
import com.vivo.hybrid.sdk.Hybrid;
import com.vivo.hybrid.sdk.Request;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class HybridReportTask extends SafeRunnable {
   public final AdData adData;
   public final Context context;
   public final int type;
   /**
    * type and subType are kept so that HybridReportCallback can look up the same template through
    * findMatchedTemplate when reporting.
    */
   public final int subType;

   public HybridReportTask(AdData adData, Context context, int type, int subType) {
      this.adData = adData;
      this.context = context;
      this.type = type;
      this.subType = subType;
   }

   @Override
   public void safelyRun() {
      ExtendedConfig config = this.adData.getEndCardConfig();
      Request request = new Request(StringDecryptorKt.decode(new byte[]{}, 197));
      String url = config.getUrl();
      request.addParam(StringDecryptorKt.decode(new byte[]{}, 210), url);
      String headline = config.getHeadline();
      request.addParam(XorDecoder.decode(new byte[]{}, 152), headline);
      request.addParam(XorDecoder.decode(new byte[]{}, 94), StringDecryptorKt.decode(new byte[]{}, 42));
      Hybrid.execute(this.context, request, new HybridReportCallback(this));
   }
}
