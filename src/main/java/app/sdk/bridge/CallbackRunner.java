/*
 * Pairs a result string with a NativeBridge.ResultListener as a Runnable whose native run receives
 * both final fields.
 */
package app.sdk.bridge;

import android.support.util.tlHwJcdc;

public class CallbackRunner implements Runnable {
  public final String value;
  public final NativeBridge.ResultListener callback;

  static {
    tlHwJcdc.classes3Init0(107);
  }

  public CallbackRunner( String result, NativeBridge.ResultListener callback ) {
    this.value = result;
    this.callback = callback;
  }
   @Override
   public native void run();
}
