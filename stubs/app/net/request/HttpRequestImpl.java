// Stand-in for the network layer's request: holds the url, method, headers and options it is given.
package app.net.request;

import app.util.VideoConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequestImpl implements HttpRequest {
    public final String url;
    public final Method method;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public Map<String, String> attributes;
    public boolean cacheEnabled;
    public VideoConfig.Settings videoConfig;
    public int timeout;

    public HttpRequestImpl(String url, Method method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    @Override
    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    @Override
    public void setVideoConfig(VideoConfig.Settings settings) {
        videoConfig = settings;
    }

    @Override
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public Map<String, String> getAttributes() {
        return attributes;
    }

    @Override
    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }
}
