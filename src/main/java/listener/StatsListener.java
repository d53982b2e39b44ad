/*
 * Extends LifecycleListener with event tracking by ID, taking either string-valued or
 * object-valued HashMap attributes.
 */
package listener;

import android.content.Context;

import java.util.HashMap;

public interface StatsListener extends LifecycleListener {

    void trackEvent(Context context, String eventID, HashMap<String, String> map);

    void trackEventValues(String eventID, HashMap<String, Object> map);
}
