/*
 * Extends LifecycleListener with one activity-result hook taking the activity, request and result
 * codes, and returned Intent.
 */
package listener;

import android.app.Activity;
import android.content.Intent;

public interface ActivityRequestListener extends LifecycleListener {

    void onActivityResult(Activity activity, int reqCode, int resCode, Intent result);



}
