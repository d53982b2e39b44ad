/*
 * Holds a package name string that its getter returns unchanged.
 */
package ad.sdk.core.impl.feed.model;

public class FeedbackInfo {
    public String packageName;

    public String getPackageName() {
        return packageName;
    }
}
