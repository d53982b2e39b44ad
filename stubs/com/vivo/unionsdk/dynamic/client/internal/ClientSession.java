// Stand-in for the union pay/login SDK's plugin session (not in the source): no plugin is loaded, so it is not connected and not in plugin mode.
package com.vivo.unionsdk.dynamic.client.internal;

public final class ClientSession {
    private static final ClientSession INSTANCE = new ClientSession();

    public static ClientSession getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isPluginMode() {
        return false;
    }

    public String getSessionId() {
        return "";
    }
}
