// Stand-in for the bundled ad-creative SDK's trigger command (not in the source): reads until its end tag and runs nothing.
package com.zk.dalvitra.lk_command;

import com.zk.dalvitra.lk_sdk.AdContext;

import org.xmlpull.v1.XmlPullParser;

public class TriggerCommand {
    public AdContext sdk;
    public String action;
    public int executed;

    public TriggerCommand(AdContext sdk) {
        this.sdk = sdk;
    }

    public boolean parseTag(XmlPullParser parser, String tagName) {
        action = parser.getAttributeValue(null, "action");
        return SkipTag.skip(parser, tagName);
    }

    public void execute() {
        executed++;
    }
}
