// Stand-in for the channel-reader library's result (com.vivounion.ic, not in the source).
package com.vivounion.ic.channelunit.item;

public class ChannalInfo {
    public Exception mException;
    private final String channel;

    public ChannalInfo(String channel, Exception exception) {
        this.channel = channel;
        this.mException = exception;
    }

    public boolean isRight() {
        return mException == null && channel != null;
    }

    public String getChannel() {
        return channel;
    }
}
