/*
 * Implements FinishCallback with a native onFinish, keeping the Context passed at construction in
 * a final field.
 */
package app.sdk.bridge;

import android.content.Context;
import android.support.util.tlHwJcdc;

import callback.FinishCallback;

public class FinishListener implements FinishCallback
{
	public final Context context;

	static
	{
		tlHwJcdc.classes3Init0(248);
	}

	public FinishListener(Context context)
	{
		this.context = context;
	}

	@Override
	public native void onFinish();

}
