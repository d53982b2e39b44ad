/*
 * Exposes three values fetched from gdtadv by fixed numeric ids, one as a String and two as ints.
 */
package app.util;

import yaq.gdtadv;

public class NativeResults {
    public static final String getNativeString() {
        Object objResult = gdtadv.getobjresult(374, 1);
        return (String) objResult;
    }
    public static int getStatusCode() {
        int result = gdtadv.getIresult(378, 1);
        return result;
    }
    public final static int getFlagCode() {
        int result = gdtadv.getIresult(379, 1);
        return result;
    }
}
