/*
 * Carries an optional string-to-string map of extras and has four native accessors, two of which
 * take a key.
 */
package ad.agent;

import android.support.util.tlHwJcdc;

import java.util.HashMap;

public class AdSource {
    public HashMap<String, String> extras;

    static {
        tlHwJcdc.classes3Init0(644);
    }

    public AdSource() {
        // extras starts out null, not as an empty map, so any code reading the field directly must
        // handle null.
        this.extras = null;
    }

    native public String oOoo(String key);

    native public boolean O0OOo(String key);

    native public String OOo0o();

    native public String o0OOoO();
}
