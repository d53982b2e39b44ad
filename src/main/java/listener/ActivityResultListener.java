/*
 * Extends LifecycleListener with two activity-result hooks: one carrying request and result codes
 * with the Intent, one carrying only the Intent.
 */
package listener;

import android.app.Activity;
import android.content.Intent;

public interface ActivityResultListener extends LifecycleListener {


    void onActivityResultData(Activity activity, int reqCode, int resCode, Intent result);

    void onActivityResult(Activity activity, Intent result);
}
