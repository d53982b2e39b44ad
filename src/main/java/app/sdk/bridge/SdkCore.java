package app.sdk.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.tlHwJcdc;

import ads.sdk.session.AttributeStore;
import ads.sdk.session.RemoteConfig;
import ads.sdk.session.SessionData;
import app.registry.ServiceRegistry;
import com.analytics.AnalyticsBridge;
import com.http.HttpModule;
import com.response.ResponseModule;
import com.state.StateModule;
import com.tracker.TrackerSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-instance session data, lifecycle flags and listener lists, on top of ServiceRegistry.
 */
public class SdkCore extends ServiceRegistry
{

	/**
	 * Raw static maps that stay null until assigned. ConcurrentHashMap rejects null keys and
	 * values.
	 */
	public static ConcurrentHashMap instanceMap;
	public static ConcurrentHashMap stateMap;

	/**
	 * Final, so each instance keeps the same SessionData object for its whole life.
	 */
	public final SessionData sessionData = new SessionData();
	public Application application = null;
	public Activity currentActivity = null;
	public Activity previousActivity = null;

	/**
	 * Every lifecycle flag starts false. The exception is active, which starts true.
	 */
	public boolean initialized = false;
	public boolean paused = false;
	public boolean started = false;
	public boolean resumed = false;
	public boolean debugMode = false;

	/**
	 * A plain ArrayList with no synchronization of its own, unlike the Vector lists below.
	 */
	public ArrayList<ResultCallback> pendingCallbacks = new ArrayList<>();
	public RemoteConfig listener = null;
	public AttributeStore resumeTask = null;
	public AttributeStore startTask = null;
	public AttributeStore pauseTask = null;
	/**
	 * Null until a map is supplied.
	 */
	public HashMap<String, String> extras = null;
	public boolean ready = false;

	/**
	 * Vector synchronizes each call on its own. Iterating while another thread adds still needs a
	 * lock on the vector, or the iterator throws ConcurrentModificationException.
	 */
	public Vector<PairCallback> errorListeners = new Vector<>();
	public Vector<IntCallback> resultListeners = new Vector<>();
	public Vector<IntCallback> intListeners = new Vector<>();
	public boolean active = true;

	static
	{
		tlHwJcdc.classes3Init0(293);
	}

	/**
	 * Static forwarder to a final instance method, so subclasses cannot change what it reaches. A
	 * null core throws NullPointerException.
	 */
	public static void invokeIntAction(SdkCore core, int value)
	{
		core.o0OOoO(value);
	}

  public native static SdkCore OOOo0O();

	public static SdkCore getInstance()
	{
		return OOOo0O();
	}

	public native Context getContext();

	public native void requestConfig(TrackerSdk.ResponseCallback callback);

	/**
	 * Same pattern as above, forwarding to the final method a().
	 */
	public static void invokeAction(SdkCore core)
	{
		core.a();
	}

	public native void O0(String value);
	public native void O0O0o0OO(String value);
	public native void O0OOOO0(String value);
	public native void O0OOoooo();
	public native void O0Oo0oo(PairCallback callback);
	public native RemoteConfig O0Oooo();
	public native void O0o0O(boolean enabled);
	public native void O0o0o0OO(HashMap<String, String> extras);
	public native Context O0o0oO0();
	public native void O0o0oOO();
	public native boolean O0oo0OO();

  public native void O0oooO0(String event, String key, String a, String b, String c, int flags);

	public native String OO0ooOO(String key);
	public native void OOO0O0(String value);
	public native void OOO0O0O0();
	public native void OOO0OOO0();
	public native void OOO0OOo(Activity activity);
	public native boolean OOO0Ooo();

    public native void OOO0oo(String productId, String amount, String currency, String txId);

	public native void OOOOO();
	public final native void OOOo0o0();
	public native void OOo0O(String value);
	public native void OOoO0OO(String key, String value);
	public native boolean OOoOOO();
	public native void OOoooooo(TrackerSdk.IntCallback callback);
	public native void Oo0OOO();
	public native void Oo0OOOO();
	public native void Oo0ooOO();
	public native boolean OoO0();
	public native void OooO0();
	public native void OooO0O0();
	public native void OooOOO();
	public native Activity Oooooo();
	public final native void a();

  public native void activityOnCreate(Activity activity);
  public native void activityOnPause(Activity activity);
 	public native void activityOnResume(Activity activity);

	public native void applicationAttachBaseContext(Application app, Context base);
  public native void applicationOnCreate(Application app);

	public native void b();
	public native Application getApplication();

	/**
	 * Only silences the Lint WrongConstant check and has no effect at runtime.
	 */
	@SuppressLint("WrongConstant")
	public native void init();

  public native int o0OOOO();
	public native void o0OOo0O0(ResponseModule.Listener listener);
	public final native void o0OOoO(int value);
	public native void o0OOoo0(String value);
	public native void o0OOooO(int queue, int timeout);
	public native String o0OOooo0(String key);
	public native void o0OooO(int value);
	public native void o0o0oO();
	public native void o0oO0o(IntCallback callback);
	public native void o0oO0o0(TrackerSdk.StringCallback callback);
	public native void o0oo0O(AnalyticsBridge.ResponseCallback listener);
	public native boolean o0ooOOOO();
	public native void o0ooo0O(TrackerSdk.TripleCallback callback);
	public native void o0oooo(TrackerSdk.SessionCallback callback);

	public native void oO0o0OO(
			int state,
			String sessionId,
			int seq,
			int flags,
			int index,
			String prevId,
			String newId,
			String reason);

	public native void oOO0OO(String value);
	public final native void oOOO0o();
	public native void oOOO0o0(String key, String value);
	public native void oOOOOOO(ResultCallback cb);
	public native void oOOOo0(String key, String value);
	public native Activity oOOooO();
	public final native String oOoo(String key);
	public native void oo0OO(StateModule.Listener listener);
	public native void ooO0oOO(String key, String value);
	public native String ooOO0O0(String key);
	public native AttributeStore ooOOO0O0();
	public native void ooOOooO();
	public native void ooOoo(boolean enabled);

  public native void ooOoooo(int flag, String event, String a, String b, String c,
  									int i1, int i2, int i3, int i4, String s1, String s2, String s3,
  									String s4);

	public native void ooo0O0O(String key, String value, int flags);
	public native void ooo0oO(boolean enabled);
	public native boolean ooo0oO0();
	public native void oooOOo0(String key, String value);
	public native void oooo(String key, String value);
	public native void oooo0O(String key, String value, boolean enabled);
	public native void ooooO0o(HttpModule.Listener listener);
	public native void ooooo();
	public native void oooooo0(int size);
	public native void ooooooOO(String key, String value);
	public native void ooooooo0();

    /**
     * Each of these interfaces has one abstract method, so callers may pass lambdas.
     */
    public interface IntCallback { void onResult( int value ); }

    public interface PairCallback { void onValue( String a, String b ); }

    /**
     * AdRequest and AdResponse resolve from this package, since they are not imported.
     */
    public interface ResultCallback { void onResolved( AdRequest request, AdResponse response ); }

}
