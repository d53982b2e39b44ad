// Stand-in for the ad SDK's HTTP executor (not in the source): there is no network, every request fails.
package com.vivo.mobilead.net;

public class AdHttpExecutor {
    public static final int ERROR_NO_NETWORK = 402114;
    private final BaseRequest request;

    public AdHttpExecutor(BaseRequest request) {
        this.request = request;
    }

    public Object execute() throws AdNetException {
        throw new AdNetException(ERROR_NO_NETWORK, "network unavailable");
    }

    public Object execute(int retryCount) throws AdNetException {
        return execute();
    }
}
