/*
 * Holds an integer template type that its getter returns unchanged.
 */
package ad.sdk.core.impl.feed.model;

public class TemplateInfo {
    public int templateType;

    public int getTemplateType() {
        return templateType;
    }
}
