/*
 * Sink for named events that carry string attributes, with getType giving an integer tag for the
 * implementation.
 */
package com.vivo.adloadsdk.datareporter;

import java.util.HashMap;

public interface Reporter {

    void report(String controller, HashMap<String, String> attributes);
    int getType();
}
