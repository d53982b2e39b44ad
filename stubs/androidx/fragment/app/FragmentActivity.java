// Stand-in for androidx.fragment's FragmentActivity (served only as an AAR, which Maven leaves off the class path).
package androidx.fragment.app;

import android.app.Activity;

/**
 * Unlike androidx FragmentActivity, this adds nothing to Activity: there is no fragment manager.
 */
public class FragmentActivity extends Activity {
}
