/*
 * Empty request class with no fields or methods.
 */
package app.sdk.bridge;

public class AdRequest {
}
