/*
 * Defines a type built from a HashMap of string attributes; it declares no fields.
 */
package ads.sdk.session;

import java.util.HashMap;

public class AttributeMap {
    public AttributeMap(HashMap<String, String> source) {
    }
}
