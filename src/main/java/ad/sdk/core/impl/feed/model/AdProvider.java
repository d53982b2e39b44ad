/*
 * Declares getters for an ad's title, description, image and video URLs, brand logo, app id, slot
 * id and ad code, plus a long timestamp. It holds no state, and every method body is throw null.
 */
package ad.sdk.core.impl.feed.model;

public class AdProvider {
    public String getTitle() {
        throw null;
    }

    public long getTimestamp() {
        throw null;
    }

    public String getDesc() {
        throw null;
    }

    public String getImageUrl() {
        throw null;
    }

    public String getVideoUrl() {
        throw null;
    }

    public String getBrandLogo() {
        throw null;
    }

    public String getAppId() {
        throw null;
    }

    public String getSlotId() {
        throw null;
    }

    public String getAdCode() {
        throw null;
    }
}
