// Stand-in for the union pay/login SDK's public callback ChannelInfoCallback (com.vivo.unionsdk.open, not in the source).
package com.vivo.unionsdk.open;

public interface ChannelInfoCallback {
    void onReadResult(String channelInfo);
}
