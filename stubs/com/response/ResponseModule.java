// Stand-in for the tracking SDK's response module callback type (the SDK is not in the source).
package com.response;

public class ResponseModule {
    public interface Listener {
    }
}
