// Stand-in for the anti-fraud SDK's server config manager (not in the source).
package com.vivo.mobilead.antifraud.context;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private ServerConfig serverConfig;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public ServerConfig getServerConfig() {
        return serverConfig;
    }

    public void setServerConfig(ServerConfig serverConfig) {
        this.serverConfig = serverConfig;
    }
}
