// Stand-in for the ad SDK's download response summary (not in the source).
package com.vivo.mobilead.net.response;

public class ResponseData {
    public long value;
}
