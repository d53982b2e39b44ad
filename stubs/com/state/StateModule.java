// Stand-in for the tracking SDK's state module callback type (the SDK is not in the source).
package com.state;

public class StateModule {
    public interface Listener {
    }
}
