/*
 * Declares a memberless interface, the argument type of DownloadListener2.setState.
 */
package callback;

public interface TypeCallback {


}
