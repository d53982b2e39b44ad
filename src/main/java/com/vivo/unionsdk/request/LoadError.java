package com.vivo.unionsdk.request;

import app.crypto.text.XorDecoder;

/**
 * Error passed to {@link DataLoadListener#onDataLoadFailed}; {@link LoadError#getMessage()}
 * returns the exception information.
 * The constructor argument falls into three categories:
 * 0: request error
 * 1: data parsing error
 * 2: no data
 */
public class LoadError {
    private int code = -1;
    private String message;

    public LoadError(int exception) {
        code = exception;
        switch (exception) {
            case 0:
                message = XorDecoder.decode(new byte[]{}, 97);
                break;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
