// Stand-in for the ad SDK's table of known click-stack frames (not in the source); the table is empty.
package com.vivo.mobilead.click;

import java.util.HashMap;
import java.util.Map;

public class StackNameMap {
    public static final Map<String, String> NAMES = new HashMap<>();
}
