/*
 * Starts the hybrid click flow for an ad whose express item matched. When run, it sends a Hybrid
 * request built from the end card config's URL and a fixed parameter, and HybridClickCallback
 * continues with the second request. ReportSignatureUtil.loadTemplate creates it and runs it
 * through AsyncExecutor.
 */
package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.ExtendedConfig;
import com.vivo.ad.model.IntArrayItem;
import com.vivo.hybrid.sdk.Hybrid;
import com.vivo.hybrid.sdk.Request;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class HybridClickTask extends SafeRunnable {
   public final AdData adData;
   public final Context context;
   /**
    * Read later by HybridClickCallback for its version and by HybridClickResultCallback for the
    * material report.
    */
   public final IntArrayItem item;

   public HybridClickTask(AdData adData, Context context, IntArrayItem item) {
      this.adData = adData;
      this.context = context;
      this.item = item;
   }

   @Override
   public void safelyRun() {
      // checkAdAvailable, run by loadTemplate before this task is created, requires a non-null end
      // card config, which the getUrl call relies on.
      ExtendedConfig config = this.adData.getEndCardConfig();
      Request request = new Request(XorDecoder.decode(new byte[]{}, 41));
      String url = config.getUrl();
      request.addParam(StringDecryptorKt.decode(new byte[]{}, 81), url);
      request.addParam(XorDecoder.decode(new byte[]{}, 103), XorDecoder.decode(new byte[]{}, 177));
      Hybrid.execute(this.context, request, new HybridClickCallback(this, config));
   }
}
