/*
 * Implements the ACTD interface with empty lifecycle and result callbacks, and mainly holds a
 * FrameLayout that PlayerFrameLayout looks up through the static getter.
 */
package app.video.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.ACTD;

public class PlayerHost implements ACTD {
    public FrameLayout frameLayout;

    /**
     * Reads the public field directly, so a null host throws NullPointerException and the result
     * is null until the field is set.
     */
    public static FrameLayout getFrameLayout(PlayerHost host) {
        return host.frameLayout;
    }

    /**
     * Every callback is a no-op, so lifecycle events reaching this host change no state.
     */
    public void onCreate(Bundle data) {}
    public void onStart() {}
    public void onRestart() {}
    public void onPostCreate(Bundle data) {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroy() {}
    public void onSaveInstanceState(Bundle data) {}
    public void onConfigurationChanged(Configuration configuration) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onNewIntent(Intent intent) {}
}
