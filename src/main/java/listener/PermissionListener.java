/*
 * Declares requesting a permission by int request code with a FlagCallback, checking one by name,
 * and receiving a boolean outcome per permission string.
 */
package listener;

import android.content.Context;

import callback.FlagCallback;

public interface PermissionListener {

    void requestPermission(int requestCode, FlagCallback callback);

    void checkPermission(Context context, String permission);

    void onPermissionResult(boolean hasPermission, String permission);
}
