// Stand-in helper for the bundled ad-creative SDK's command parsers (not in the source): reads until the named end tag.
package com.zk.dalvitra.lk_command;

import org.xmlpull.v1.XmlPullParser;

public class SkipTag {
    public static boolean skip(XmlPullParser parser, String tagName) {
        try {
            while (true) {
                int type = parser.next();
                if (type == XmlPullParser.END_DOCUMENT) {
                    return false;
                }
                if (type == XmlPullParser.END_TAG && parser.getName().equals(tagName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
    }
}
