// Stand-in for the ad SDK's relocated VirtualView string id table (not in the source).
package com.vivo.advv.vaf.virtualview.loader;

public class StringLoader {
    public int getStringId(String str, boolean create) {
        return str == null ? 0 : str.hashCode();
    }
}
