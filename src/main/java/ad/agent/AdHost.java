/*
 * Two-method contract: a host accepts a view with a string key and exposes its Activity.
 */
package ad.agent;

import android.app.Activity;
import android.view.View;

/**
 * Where ad views are added: a view with its position name, and the activity that shows it.
 */
public interface AdHost {
    void addADView(View view, String str);

    Activity getActivity();
}
