/*
 * Declares a memberless interface, accepted by LoaderListener.bindDevice and
 * StatusListener.setTagCallback.
 */
package callback;

public interface TagCallback {


}
