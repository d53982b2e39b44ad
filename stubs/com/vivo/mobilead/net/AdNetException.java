// Stand-in for the ad SDK's network/parse error (not in the source).
package com.vivo.mobilead.net;

public class AdNetException extends RuntimeException {
    private final int errorCode;
    private final String errorMessage;

    public AdNetException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
