// Stand-in for the tracking SDK's http module callback type (the SDK is not in the source).
package com.http;

public class HttpModule {
    public interface Listener {
    }
}
