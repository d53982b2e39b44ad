/*
 * Immutable holder for a type name set in the constructor.
 */
package sdk.core.internal.common.util.ad;

public class AdType {
    public final String name;

    public AdType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
