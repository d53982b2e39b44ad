// Stand-in for the channel-reader library's V1ChannelReader (com.vivounion.ic, not in the source): finds no channel block in the APK.
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;
import java.io.File;

public final class V1ChannelReader {
    public static ChannalInfo readChannel(File apk, String packageName) {
        return new ChannalInfo(null, null);
    }
}
