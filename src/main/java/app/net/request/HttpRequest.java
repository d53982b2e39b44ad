/*
 * Request settings interface covering headers, a cache switch, video settings, a timeout and a
 * string attribute map; GET is the only method.
 */
package app.net.request;

import app.util.VideoConfig;

import java.util.Map;

public interface HttpRequest {
    enum Method {
        GET
    }

    void addHeader(String name, String value);

    void setCacheEnabled(boolean enabled);

    void setVideoConfig(VideoConfig.Settings settings);

    void setTimeout(int timeout);

    Map<String, String> getAttributes();

    void setAttributes(Map<String, String> attributes);
}
