// Stand-in for the ad SDK's server address settings: no server addresses are configured.
package app.config;

public class ServerConfig {

    public static String getRegisterUrl() {
        return null;
    }

    public static String getRouterControllerUrl() {
        return null;
    }
}
