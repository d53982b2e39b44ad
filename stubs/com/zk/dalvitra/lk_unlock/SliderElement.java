// Stand-in for the bundled ad-creative SDK's slider (not in the source): keeps its name and shown state, reads until its end tag.
package com.zk.dalvitra.lk_unlock;

import com.zk.dalvitra.lk_command.SkipTag;
import com.zk.dalvitra.lk_sdk.AdContext;

import org.xmlpull.v1.XmlPullParser;

public class SliderElement {
    public AdContext sdk;
    public String name;
    public boolean visible = true;

    public SliderElement(AdContext sdk) {
        this.sdk = sdk;
    }

    public boolean parseSlider(XmlPullParser parser, String tagName) {
        name = parser.getAttributeValue(null, "name");
        return SkipTag.skip(parser, tagName);
    }

    public String getName() {
        return name;
    }

    public void setVisibilityFromString(String value) {
        if (value.equals("true")) {
            visible = true;
        } else if (value.equals("false")) {
            visible = false;
        }
    }
}
