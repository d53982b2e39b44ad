// Stand-in for the bundled ad-creative SDK's element view (not in the source): reads position and size attributes, sizes its bounds, skips child tags.
package com.zk.dalvitra.lk_view;

import android.graphics.Rect;
import android.view.View;

import com.zk.dalvitra.lk_expression.Expression;
import com.zk.dalvitra.lk_sdk.AdContext;
import com.zk.dalvitra.lk_sdk.interfaces.AnimatedElement;

import org.xmlpull.v1.XmlPullParser;

public class BaseAdView extends View implements AnimatedElement, Expression.SdkProvider {
    public AdContext sdk;
    public AdContext adContext;
    public String name;
    public GroupElement group;
    public Rect bounds = new Rect();
    public Expression xExpression;
    public Expression yExpression;
    public Expression widthExpression;
    public Expression heightExpression;
    public Expression width;
    public Expression height;
    public Expression startX;
    public Expression startY;
    public Expression rotation;
    public Expression pivotX;
    public Expression pivotY;

    public BaseAdView(AdContext sdk) {
        super(sdk.context);
        this.sdk = sdk;
        this.adContext = sdk;
    }

    @Override
    public AdContext getSdk() {
        return sdk;
    }

    public void parseFrame(XmlPullParser parser) {
        name = parser.getAttributeValue(null, "name");
        xExpression = startX = new Expression(sdk, "x", parser.getAttributeValue(null, "x"), 0, null, true);
        yExpression = startY = new Expression(sdk, "y", parser.getAttributeValue(null, "y"), 0, null, true);
        String w = parser.getAttributeValue(null, "w");
        widthExpression = width = new Expression(sdk, "width", w != null ? w : parser.getAttributeValue(null, "width"), 0, null, true);
        String h = parser.getAttributeValue(null, "h");
        heightExpression = height = new Expression(sdk, "height", h != null ? h : parser.getAttributeValue(null, "height"), 0, null, true);
        rotation = new Expression(sdk, "rotation", parser.getAttributeValue(null, "rotation"), 0, null, false);
        pivotX = new Expression(sdk, "pivotX", parser.getAttributeValue(null, "pivotX"), 0, null, true);
        pivotY = new Expression(sdk, "pivotY", parser.getAttributeValue(null, "pivotY"), 0, null, true);
        bounds.set(0, 0, (int) width.getValue(), (int) height.getValue());
    }

    public void parseBaseAttributes(XmlPullParser parser) {
        parseFrame(parser);
    }

    public void parseAttributes(XmlPullParser parser) {
        parseFrame(parser);
    }

    public boolean parseContent(XmlPullParser parser, String tagName) {
        return parseChildren(parser, tagName);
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

    public void setDimensions(int w, int h) {
        setSize(w, h);
    }

    public void setSize(int w, int h) {
        width.value = w;
        height.value = h;
        bounds.set(0, 0, w, h);
    }

    public void setProperty(String name, float value) {
        setFloatAttribute(name, value);
    }

    public void onPropertyChanged(String name, float value) {
        setProperty(name, value);
    }

    public void setFloatAttribute(String key, float value) {
        invalidate();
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

    public boolean hasXfermode() {
        return false;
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
