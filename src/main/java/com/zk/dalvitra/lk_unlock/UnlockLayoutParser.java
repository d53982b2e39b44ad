/*
 * Builds an unlock-screen element tree from an XML pull-parser stream and then starts, stops and
 * moves it. parseChildrenUntil walks parser events and looks up each start tag's name in
 * tagHandlers. Each handler goes through a static dispatch method to a parse method that builds an
 * element. Only if that element's own parsing succeeds is it attached to parentGroup when set, or
 * else to the context's container, and recorded in children; a Trigger tag instead fills the
 * single trigger field. play, setActive and applyOffset then act on every recorded child.
 */
package com.zk.dalvitra.lk_unlock;

import com.zk.dalvitra.lk_command.TriggerCommand;
import com.zk.dalvitra.lk_sdk.AdContext;
import com.zk.dalvitra.lk_sdk.interfaces.AnimatedElement;
import com.zk.dalvitra.lk_sdk.interfaces.ParserCallback;
import com.zk.dalvitra.lk_view.AdImageView;
import com.zk.dalvitra.lk_view.FrameElement;
import com.zk.dalvitra.lk_view.GroupElement;
import com.zk.dalvitra.lk_view.NumberView;
import com.zk.dalvitra.lk_view.TextElement;
import com.zk.dalvitra.lk_view.ViewContainer;

import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class UnlockLayoutParser {

    /**
     * Set true by play and false by setActive; isPlaying only reports it.
     */
    public boolean playing;
    /**
     * Holds the result of the latest Trigger tag: a later tag overwrites an earlier one, and a
     * failed parse leaves it null even if an earlier tag succeeded.
     */
    public TriggerCommand trigger;
    /**
     * Keys are matched against parser.getName() exactly, so tag names are case-sensitive.
     */
    public HashMap<String, ParserCallback<XmlPullParser, Void>> tagHandlers;
    /**
     * When non-null, newly parsed elements are parented to this group instead of being added to
     * the container; it must be set before parseChildrenUntil to take effect.
     */
    public GroupElement parentGroup;
    public AdContext sdk;
    public ViewContainer container;
    /**
     * Every successfully parsed element, top-level or nested under parentGroup, in document order.
     */
    public ArrayList<AnimatedElement> children;

    public UnlockLayoutParser(AdContext lockScreenSdk) {
        this.sdk = lockScreenSdk;
        this.container = lockScreenSdk.container;
        this.children = new ArrayList<>();
        // parseChildrenUntil reads tagHandlers, so the map has to exist before any parsing.
        initTagHandlers();
    }

    /**
     * The dispatch methods are the targets of the anonymous callbacks built in initTagHandlers and
     * only forward to the matching instance parse method.
     */
    public static void dispatchTrigger(UnlockLayoutParser parser, XmlPullParser subParser) {
        parser.parseTrigger(subParser);
    }

    public static void dispatchGroup(UnlockLayoutParser parser, XmlPullParser subParser) {
        parser.parseGroup(subParser);
    }

    public static void dispatchText(UnlockLayoutParser parser, XmlPullParser subParser) {
        parser.parseText(subParser);
    }

    public static void dispatchImage(UnlockLayoutParser parser, XmlPullParser subParser) {
        parser.parseImage(subParser);
    }

    public static void dispatchFrame(UnlockLayoutParser parser, XmlPullParser subParser) {
        parser.parseFrame(subParser);
    }

    public static void dispatchImageNumber(UnlockLayoutParser parser, XmlPullParser subParser) {
        parser.parseImageNumber(subParser);
    }

    public final void parseTrigger(XmlPullParser parser) {
        trigger = new TriggerCommand(this.sdk);
        // On failure the reference is dropped, so play skips execute.
        if (!trigger.parseTag(parser, "Trigger")) {
            trigger = null;
        }
    }

    public void setParentGroup(GroupElement parent) {
        this.parentGroup = parent;
    }

    public final void parseFrame(XmlPullParser parser) {
        FrameElement frame = new FrameElement(this.sdk);
        // The element is attached and recorded only when initFromXml returns true; otherwise it is
        // discarded.
        if (frame.initFromXml(parser, "Frame")) {
            if (this.parentGroup != null) {
                frame.setParent(this.parentGroup);
            } else {
                container.addElement(frame);
            }
            // Recorded even when placed under parentGroup, so play, setActive and applyOffset
            // reach nested elements directly.
            children.add(frame);
        }
    }

    public final void parseImage(XmlPullParser parser) {
        AdImageView image = new AdImageView(sdk);
        if (image.parseAttributes(parser, "Image")) {
            if (parentGroup != null) {
                image.setParent(parentGroup);
            } else {
                container.addElement(image);
            }
            children.add(image);
        }
    }

    public void play() {
        // Each child is made fully opaque and visible before its own play call, and the trigger
        // runs only after all children have started.
        for (AnimatedElement child : children) {
            child.setAlpha(1f);
            child.setVisibility(1f);
            child.play();
        }
        if (trigger != null) {
            trigger.execute();
        }
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public final void parseText(XmlPullParser parser) {
        TextElement text = new TextElement(sdk);
        if (text.parseXml(parser, "Text")) {
            if (parentGroup != null) {
                text.setParent(parentGroup);
            } else {
                container.addElement(text);
            }
            children.add(text);
        }
    }

    public void applyOffset(float offsetX, float offsetY) {
        for (AnimatedElement child : children) {
            // Every child receives the same pair of values, passed through unchanged to
            // setPosition.
            child.setPosition(offsetX, offsetY);
        }
    }

    public final void parseGroup(XmlPullParser parser) {
        GroupElement group = new GroupElement(sdk);
        if (group.parseContent(parser, "Group")) {
            if (parentGroup != null) {
                group.setParent(parentGroup);
            } else {
                container.addElement(group);
            }
            children.add(group);
        }
    }

    public boolean parseChildrenUntil(XmlPullParser parser, String endTag) {
        try {
            // 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG
            int event = parser.next();
            // Start tags without a handler and end tags with other names are skipped. For example,
            // with endTag "Layout" and the events Image start, Foo start, Layout end, the Image
            // handler runs, Foo is ignored, and true is returned. Reaching END_DOCUMENT first
            // returns false.
            while (event != 1) {
                if (event != 2) {
                    if (event == 3 && parser.getName().equals(endTag)) {
                        return true;
                    }
                } else {
                    ParserCallback<XmlPullParser, Void> callback = tagHandlers.get(parser.getName());
                    if (callback != null) {
                        callback.apply(parser);
                    }
                }
                event = parser.next();
            }
            return false;
        } catch (Throwable till) {
            till.printStackTrace();
            return false;
        }
    }

    public final void parseImageNumber(XmlPullParser parser) {
        NumberView numView = new NumberView(this.sdk);
        if (numView.parseXml(parser, "ImageNumber")) {
            if (parentGroup != null) {
                numView.setParent(parentGroup);
            } else {
                container.addElement(numView);
            }
            children.add(numView);
        }
    }

    /**
     * Whichever branch runs, alpha and visibility are then set to 0 and playing is cleared, so
     * play is what makes the children visible again.
     */
    public void setActive(boolean active) {
        for (AnimatedElement child : children) {
            if (active) {
                child.show();
            } else {
                child.hide();
            }
            child.setAlpha(0f);
            child.setVisibility(0f);
        }
        playing = false;
    }

    /**
     * Six tag names are mapped, each callback returning null. Calling this again replaces the
     * whole map.
     */
    public final void initTagHandlers() {
        tagHandlers = new HashMap<>();
        tagHandlers.put("Image", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser value) {
                dispatchImage(UnlockLayoutParser.this, value);
                return null;
            }
        });
        tagHandlers.put("Frame", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                dispatchFrame(UnlockLayoutParser.this, parser);
                return null;
            }
        });
        tagHandlers.put("Text", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                dispatchText(UnlockLayoutParser.this, parser);
                return null;
            }
        });
        tagHandlers.put("ImageNumber", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                dispatchImageNumber(UnlockLayoutParser.this, parser);
                return null;
            }
        });
        tagHandlers.put("Group", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                dispatchGroup(UnlockLayoutParser.this, parser);
                return null;
            }
        });
        tagHandlers.put("Trigger", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                dispatchTrigger(UnlockLayoutParser.this, parser);
                return null;
            }
        });
    }
}
