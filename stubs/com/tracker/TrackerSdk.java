// Stand-in for the tracking SDK's callback types (the SDK is not in the source).
package com.tracker;

public class TrackerSdk {
    public interface IntCallback {
    }

    public interface StringCallback {
    }

    public interface TripleCallback {
    }

    public interface SessionCallback {
    }

    public interface ResponseCallback {
        void onResponse(String response, int code);
    }
}
