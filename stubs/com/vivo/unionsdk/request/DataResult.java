// Stand-in for the union pay/login SDK's server result (com.vivo.unionsdk.request, not in the source): code, message and data.
package com.vivo.unionsdk.request;

public class DataResult {
    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
