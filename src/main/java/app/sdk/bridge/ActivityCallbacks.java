/*
 * Receives each Android activity lifecycle event through Application.ActivityLifecycleCallbacks
 * and hands every one to native code, since all seven callbacks are declared native.
 */
package app.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.util.tlHwJcdc;

public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks
{

	/**
	 * Runs classes3Init0 once, when the class loads, before any callback can be invoked.
	 */
	static
	{
		tlHwJcdc.classes3Init0(1015);
	}

	@Override
	public native void onActivityCreated(Activity activity, Bundle savedInstanceState);

	@Override
	public native void onActivityStarted(Activity activity);

	@Override
	public native void onActivityResumed(Activity activity);

	@Override
	public native void onActivityPaused(Activity activity);

	@Override
	public native void onActivityStopped(Activity activity);

	@Override
	public native void onActivitySaveInstanceState(Activity activity, Bundle outState);

	@Override
	public native void onActivityDestroyed(Activity activity);
	
}
