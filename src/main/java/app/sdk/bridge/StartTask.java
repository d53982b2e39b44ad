/*
 * Runnable holding a final SdkCore reference for its native run method.
 */
package app.sdk.bridge;

import android.support.util.tlHwJcdc;

public class StartTask implements Runnable
{

	public final SdkCore core;

	static
	{
		tlHwJcdc.classes3Init0(138);
	}

	public StartTask(SdkCore core)
	{
		this.core = core;
	}

	@Override
	public native void run();
}
