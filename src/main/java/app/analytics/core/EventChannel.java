/*
 * Abstract channel for payment reports and named events, with lifecycle hooks that the host
 * activity must forward: create, resume, pause, destroy and activity results. Events come in three
 * forms: an id alone, an id with one value, or an id with a map of parameters.
 */
package app.analytics.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * A pay and event channel that follows the activity lifecycle.
 */
public abstract class EventChannel
{
    public abstract boolean init(Context context);

    public abstract void pay(double price, double amount, int type);

    public abstract void pay(double price, String productId, int count, double amount, int type);

    public abstract void event(Context context, String eventId);

    public abstract void event(Context context, String eventId, String value);

    public abstract void event(Context context, String eventId, HashMap<String, String> params);

    public abstract void onCreate(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
