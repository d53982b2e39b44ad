// Stand-in for the ad SDK's server URL table (not in the source): no server address is known.
package com.vivo.mobilead.model;

public class RequestUrls {
    public static final String PLUGIN_UPDATE_URL = "";
}
