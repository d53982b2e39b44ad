/*
 * Holds one error as a name and a numeric code, both set by the constructor; the text form comes
 * from the native toString.
 */
package app.core.channel.order;

import android.support.util.tlHwJcdc;

public class ErrorCode {
    /**
     * 错误名字
     */
    public String name;
    /**
     * 错误码
     */
    public int code;

    static {
        tlHwJcdc.classes3Init0(874);
    }

    public ErrorCode(String name, int code) {
        this.name = name;
        this.code = code;
    }

    @Override
    public native String toString();
}
