/*
 * Keeps process-wide SDK state in static fields: the config, the current activity, the
 * initialized, started and resumed flags, and pending events. Its static entry points take
 * activities, intents, activity results, a Context or the Application, and every one except
 * attachContext is native. Because the state is static, every caller in the process sees the same
 * values.
 */
package app.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util.tlHwJcdc;

import org.json.JSONArray;

public final class LifecycleHelper {

	public static SdkConfig config;
	public static Activity currentActivity;

	public static boolean initialized;
	public static boolean started;
	public static boolean resumed;

	/**
	 * No initializer, so this stays null until something assigns it.
	 */
	public static JSONArray pendingEvents;

	static {
		tlHwJcdc.classes3Init0(417);
	}

	public native static void O0OOo(Activity activity);

	public native static void O0Oo0oo(Activity activity);

	public native static void O0Oooo(Activity activity);

	public native static void O0oooO0(
			Activity activity,
			int requestCode,
			int resultCode,
			Intent data
	);

	public native static void OO0ooOO(Activity activity, Intent intent);

	public native static void OOOo0o0(Context context);

	public native static void OOo0O(Context context, SdkConfig config);

	public native static boolean OOo0o(String action);

	public native static void OooOOO(Context context);

	public native static void Oooooo(Activity activity);

	/**
	 * Passes the Context straight to o0OOooO with no check, so a null Context reaches native code
	 * unchanged.
	 */
	public static void attachContext(Context context) {
		o0OOooO(context);
	}

	public native static void o0OOooO(Context context);

	public native static void o0oO0o(Application app, Context ctx);

	public native static void oO0o0OO(Activity activity);

	public native static void oOOO0o(Application application);

	public native static void oOOOOOO(Activity activity);

	public native static void oOoo();

	public native static void ooOoooo(Activity activity);
}
