/*
 * Declares an empty class with no fields or methods of its own.
 */
package ads.sdk.session;

public class RemoteConfig {
}
