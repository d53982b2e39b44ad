// Stand-in for the channel-reader library's V2ChannelReader (com.vivounion.ic, not in the source): finds no channel block in the APK.
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;
import java.io.File;

public final class V2ChannelReader {
    public static ChannalInfo readChannl(File apk, String packageName) {
        return new ChannalInfo(null, null);
    }
}
