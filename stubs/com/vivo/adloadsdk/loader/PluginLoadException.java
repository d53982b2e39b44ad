// Stand-in for the ad-plugin SDK's load failure (com.vivo.adloadsdk.loader, not in the source).
package com.vivo.adloadsdk.loader;

public class PluginLoadException extends Exception {
    public PluginLoadException(Throwable cause) {
        super(cause);
    }
}
