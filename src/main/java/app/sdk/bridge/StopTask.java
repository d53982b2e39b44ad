/*
 * Runnable keeping a final SdkCore, named processor, for its native run method.
 */
package app.sdk.bridge;

import android.support.util.tlHwJcdc;

public class StopTask implements Runnable
{

	public final SdkCore processor;

	static
	{
		tlHwJcdc.classes3Init0(157);
	}

	public StopTask(SdkCore processor)
	{
		this.processor = processor;
	}

	@Override
	public native void run();

}
