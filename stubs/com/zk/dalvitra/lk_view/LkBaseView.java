// Stand-in for the bundled ad-creative SDK's container element (not in the source): reads name and position attributes, skips child tags.
package com.zk.dalvitra.lk_view;

import android.view.View;
import android.widget.FrameLayout;

import com.zk.dalvitra.lk_sdk.LkEngine;
import com.zk.dalvitra.lk_sdk.interfaces.AnimatedElement;

import org.xmlpull.v1.XmlPullParser;

public class LkBaseView extends FrameLayout implements AnimatedElement {
    public LkEngine engine;
    public String name;
    public GroupElement group;

    public LkBaseView(LkEngine engine) {
        super(engine.context);
        this.engine = engine;
    }

    public void parseBaseAttributes(XmlPullParser parser) {
        name = parser.getAttributeValue(null, "name");
    }

    public boolean parseChildren(XmlPullParser parser, String tagName) {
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

    public void setEnabledMode(String mode) {
    }

    public void setGroup(GroupElement group) {
        this.group = group;
    }

    public void setParent(GroupElement group) {
        this.group = group;
    }

    public String getName() {
        return name;
    }

    @Override
    public void setVisibility(float visibility) {
        setVisibility(visibility > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setPosition(float x, float y) {
        setTranslationX(x);
        setTranslationY(y);
    }
}
