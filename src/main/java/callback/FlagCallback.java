/*
 * Declares a memberless interface, used as the callback type for
 * PermissionListener.requestPermission.
 */
package callback;

public interface FlagCallback {


}
