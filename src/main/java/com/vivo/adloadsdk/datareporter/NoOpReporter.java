/*
 * Reporter that discards every report and gives 0 as its type.
 */
package com.vivo.adloadsdk.datareporter;

import java.util.HashMap;

public class NoOpReporter implements Reporter{
    @Override
    public void report(String controller, HashMap<String, String> attributes) {

    }

    @Override
    public int getType() {
        return 0;
    }
}
