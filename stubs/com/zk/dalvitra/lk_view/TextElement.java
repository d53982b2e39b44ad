// Stand-in for the bundled ad-creative SDK's text element (not in the source): keeps the text attribute, draws nothing.
package com.zk.dalvitra.lk_view;

import com.zk.dalvitra.lk_sdk.AdContext;

import org.xmlpull.v1.XmlPullParser;

public class TextElement extends BaseAdView {
    public String text;

    public TextElement(AdContext sdk) {
        super(sdk);
    }

    public boolean parseXml(XmlPullParser parser, String tagName) {
        parseAttributes(parser);
        text = parser.getAttributeValue(null, "text");
        return parseChildren(parser, tagName);
    }
}
