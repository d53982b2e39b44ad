/*
 * Declares an interface with no members, so any class can implement it without writing code.
 */
package callback;

public interface EmptyCallback {


}
