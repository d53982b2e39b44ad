/*
 * Handles the result of the first Hybrid request sent by HybridClickTask. It logs the code and
 * result, then asks ReportSignatureUtil.checkHybridResult whether that outcome and the item's
 * version allow going on. If so, it sends a second request carrying the end card URL, a fixed
 * parameter and that version, and HybridClickResultCallback receives its result.
 */
package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.ad.model.ExtendedConfig;
import com.vivo.hybrid.sdk.Hybrid;
import com.vivo.hybrid.sdk.Request;

public class HybridClickCallback implements Hybrid.Callback {
   public final HybridClickTask task;
   public final ExtendedConfig extendedConfig;

   public HybridClickCallback(HybridClickTask task, ExtendedConfig extendedConfig) {
      this.task = task;
      this.extendedConfig = extendedConfig;
   }

   @Override
   public void callback(int resultCode, String result) {
      String message = XorDecoder.decode(new byte[]{}, 41) + resultCode
              + XorDecoder.decode(new byte[]{}, 186) + result;
      VADLog.d(XorDecoder.decode(new byte[]{}, 217), message);
      // Passes only when resultCode is 1; one particular result string also requires version 1 and
      // another requires version 2, otherwise no second request is sent.
      if (ReportSignatureUtil.checkHybridResult(resultCode, result, this.task.item.getVersion())) {
         Request request = new Request(XorDecoder.decode(new byte[]{}, 99));
         String url = this.extendedConfig.getUrl();
         request.addParam(StringDecryptorKt.decode(new byte[]{}, 164), url);
         request.addParam(XorDecoder.decode(new byte[]{}, 44), StringDecryptorKt.decode(new byte[]{}, 147));
         int version = this.task.item.getVersion();
         request.addParam(StringDecryptorKt.decode(new byte[]{}, 247), version);
         Hybrid.execute(this.task.context, request, new HybridClickResultCallback(this));
      }

   }
}
