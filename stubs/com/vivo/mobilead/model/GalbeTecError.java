// Stands in for the ad SDK's load error (message and code) handed to image callbacks.
package com.vivo.mobilead.model;

public class GalbeTecError {
    private final String errorMsg;
    private final int errorCode;

    public GalbeTecError(String errorMsg, int errorCode) {
        this.errorMsg = errorMsg;
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
