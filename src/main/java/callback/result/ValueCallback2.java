/*
 * Declares a generic interface with type parameter T and no members;
 * ManagerListener.registerCallback takes it raw.
 */
package callback.result;

public interface ValueCallback2<T> {


}
