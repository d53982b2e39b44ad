// Stand-in for the bundled ad-creative SDK's content-provider binder (not in the source): queries nothing, reads until its end tag.
package com.zk.dalvitra.lk_variable;

import com.zk.dalvitra.lk_command.SkipTag;
import com.zk.dalvitra.lk_sdk.AdContext;

import org.xmlpull.v1.XmlPullParser;

public class Placeholder {
    public AdContext context;

    public Placeholder(AdContext context) {
        this.context = context;
    }

    public boolean parse(XmlPullParser parser, String tagName) {
        return SkipTag.skip(parser, tagName);
    }
}
