/*
 * Plain holder for deep-link, scheme and download URLs plus two string values.
 */
package ad.sdk.core.impl.feed.model;

public class AdLinkInfo {
    public String deepLink;
    public String schemeUrl;
    public String downloadUrl;
    public String primaryValue;
    public String secondaryValue;
}
