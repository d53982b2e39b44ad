// Stand-in for the bundled ad-creative SDK's button command (not in the source): keeps its name and group, reads until its end tag.
package com.zk.dalvitra.lk_command;

import com.zk.dalvitra.lk_sdk.AdContext;
import com.zk.dalvitra.lk_view.GroupElement;

import org.xmlpull.v1.XmlPullParser;

public class ButtonElement {
    public AdContext sdk;
    public GroupElement parentGroup;
    public String name;
    public int positionUpdates;

    public ButtonElement(AdContext sdk) {
        this.sdk = sdk;
    }

    public void setParentGroup(GroupElement group) {
        this.parentGroup = group;
    }

    public boolean parseElement(XmlPullParser parser, String tagName) {
        name = parser.getAttributeValue(null, "name");
        return SkipTag.skip(parser, tagName);
    }

    public String getName() {
        return name;
    }

    public void updatePosition() {
        positionUpdates++;
    }
}
