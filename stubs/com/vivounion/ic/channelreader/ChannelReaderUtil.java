// Stand-in for the channel-reader library's ChannelReaderUtil (com.vivounion.ic, not in the source): finds no channel block in the APK.
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;
import java.io.File;

public final class ChannelReaderUtil {
    public static int getMode(File apk, String packageName) {
        return 0;
    }

    public static ChannalInfo readChannel(File apk, String packageName) {
        return new ChannalInfo(null, null);
    }
}
