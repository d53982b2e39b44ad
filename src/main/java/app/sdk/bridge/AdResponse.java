/*
 * Empty response class with no fields or methods.
 */
package app.sdk.bridge;

public class AdResponse {
}
