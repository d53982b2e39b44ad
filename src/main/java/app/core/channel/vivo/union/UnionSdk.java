/*
 * Wraps vivo union SDK state: a ResultCallback kept as session, a token, a loggedIn flag and a
 * list of StringCallbacks named pendingOrders. One shared object sits in the static field
 * instance, and the native static o0oO0o returns a UnionSdk. The static getters read token and
 * session from a given object. The native instance methods take a Context, an Activity with a
 * ResultCallback, a StringCallback, or a String.
 */
package app.core.channel.vivo.union;

import android.app.Activity;
import android.content.Context;
import android.support.util.tlHwJcdc;

import app.callback.ResultCallback;
import callback.result.StringCallback;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * vivo联运SDK封装
 */
public class UnionSdk {
    public  ResultCallback session;
    public  String token;
    public  boolean loggedIn;
    /**
     * CopyOnWriteArrayList allows callbacks to be added while another thread iterates, without
     * ConcurrentModificationException; each write copies the backing array.
     */
    public  CopyOnWriteArrayList<StringCallback> pendingOrders = new CopyOnWriteArrayList<StringCallback>();
    public static UnionSdk instance;

    static {
        tlHwJcdc.classes3Init0(833);
    }

    /**
     * Throws NullPointerException for a null sdk, as getSession also does.
     */
    public static String getToken(UnionSdk sdk) {
        return sdk.token;
    }

    public static ResultCallback getSession(UnionSdk sdk) {
        return sdk.session;
    }

    public static native UnionSdk o0oO0o();

    public static UnionParams passParams(UnionParams params) {
        return params;
    }

    public native void O0OOo(StringCallback callback);

    public native void O0Oo0oo(String value);

    public native void OOOo0o0(String value);

    public native void OooOOO(Context context);

    public native void o0OOooO(Activity activity, ResultCallback callback);

    public native void oOOO0o(Context context);

    public native boolean oOOOOOO();

}
