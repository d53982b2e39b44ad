/*
 * An EventChannel subclass with native overrides for initialization, two payment forms and three
 * event-reporting forms. It also overrides the host Activity's create, resume, pause, destroy and
 * result callbacks.
 */
package com.sdk.pay;

import app.analytics.core.EventChannel;

import android.app.Activity;
import android.support.util.tlHwJcdc;

import java.util.HashMap;

public class PayBridge extends EventChannel
{
    private static final String apiKey = null;

    static {
        // Runs at class load, before init or any other native override can be called.
        tlHwJcdc.classes3Init0(211);
    }

    @Override
    public native boolean init(android.content.Context context);

    @Override
    public native void pay(final double price, final double amount, final int type);

    /**
     * Unlike the shorter overload, this one also takes a product id and a count.
     */
    @Override
    public native void pay(final double price, final String productId, final int count, final double amount, final int type);

    @Override
    public native void event(final android.content.Context context, final String eventId);

    @Override
    public native void event(final android.content.Context context, final String eventId, final String value);

    /**
     * The three event overloads differ only in payload: none, one value, or a map of named string
     * parameters.
     */
    @Override
    public native void event(final android.content.Context context, final String eventId, final HashMap<String, String> params);

    @Override
    public native void onCreate(final Activity activity);

    @Override
    public native void onResume(final Activity activity);

    @Override
    public native void onPause(final Activity activity);

    @Override
    public native void onDestroy(final Activity activity);

    /**
     * Takes the standard onActivityResult arguments plus the Activity, so a result can be matched
     * by its requestCode.
     */
    @Override
    public native void onActivityResult(final android.app.Activity activity, final int requestCode, final int resultCode, final android.content.Intent data);

}
