// Stand-in for the channel-reader library's network reader (com.vivounion.ic, not in the source): as with its server absent, answers an empty channel.
package com.vivounion.ic.channelreader;

import android.content.Context;
import com.vivo.unionsdk.open.ChannelInfoCallback;

public final class NetChannelReader {
    public static void getChannelInfo(Context context, String packageName, ChannelInfoCallback callback) {
        if (callback != null) {
            callback.onReadResult("");
        }
    }
}
