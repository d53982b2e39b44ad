// Stand-in for the tracking SDK's analytics module callback type (the SDK is not in the source).
package com.analytics;

public class AnalyticsBridge {
    public interface ResponseCallback {
    }
}
