/*
 * Parses one grouping element of an XML layout and acts as the shared parent for what it contains.
 * parseContent reads the element's attributes into Expressions, then walks child tags through
 * tagHandlers. Those handlers build images, frames, texts, number views, sliders, buttons, nested
 * groups and animations, link them to this group and register most named ones in the sdk's name
 * map. Position, rotation and alpha are composed at read time by walking the parent chain, so a
 * child's results follow any change in an ancestor. Setters store animated values and forward
 * property names to listeners; nested groups subscribe to their parent through setParent, so
 * notifications and events flow down the tree.
 */
package com.zk.dalvitra.lk_view;

import android.text.TextUtils;

import com.zk.dalvitra.lk_animation.AlphaAnimation;
import com.zk.dalvitra.lk_animation.AnimationControl;
import com.zk.dalvitra.lk_animation.PositionAnimation;
import com.zk.dalvitra.lk_animation.RotationAnimation;
import com.zk.dalvitra.lk_command.ButtonElement;
import com.zk.dalvitra.lk_expression.Expression;
import com.zk.dalvitra.lk_sdk.AdContext;
import com.zk.dalvitra.lk_sdk.interfaces.ActionListener;
import com.zk.dalvitra.lk_sdk.interfaces.Animatable2;
import com.zk.dalvitra.lk_sdk.interfaces.ParserCallback;
import com.zk.dalvitra.lk_unlock.SliderElement;

import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class GroupElement implements Expression.SdkProvider, Animatable2, ActionListener {
    /**
     * Offset from setTranslate, added on top of the x/y expressions and posX/posY by
     * getTotalTranslateX and getTotalY.
     */
    public float translateX;
    public float translateY;

    /**
     * Rotation offsets set by setRotation, setRotationX and setRotationY and added to the matching
     * expressions in the getTotalRotation methods.
     */
    public float rotation;
    public float rotationX;
    public float rotationY;

    /**
     * Offset from setPosition; kept apart from translateX/translateY and summed with them, so both
     * setters can act on the same group.
     */
    public float posX;
    public float posY;

    /**
     * Multiplier on a 0 to 255 scale that setAlpha changes; getRenderAlpha divides it by 255, and
     * the constructor starts it at 255 so a group is fully opaque until something sets it.
     */
    public float alpha;

    public Expression xExpression;
    public Expression yExpression;

    public Expression widthExpression;
    public Expression heightExpression;

    public Expression alphaExpression;
    public Expression rotationExpression;
    public Expression rotationXExpression;
    public Expression rotationYExpression;
    public Expression layeredExpression;
    public Expression visibilityExpression;
    public Expression clipExpression;

    public AdContext sdk;
    /**
     * Receivers of notifyPropertyChanged and propagateEvent; nested groups join this list through
     * setParent.
     */
    public ArrayList<Animatable2> listeners;
    /**
     * Null for a top-level group, which ends the recursion in every getTotal method and in
     * getRenderAlpha.
     */
    public GroupElement parent;
    /**
     * Read once from the active attribute during parsing and multiplied into getTotalAlpha;
     * setActive replaces it later.
     */
    public float activeValue;
    public ArrayList<AnimationControl> animations;
    public ArrayList<SliderElement> sliders;
    /**
     * Buttons whose updatePosition runs after every x or y change; filled only through addCommand.
     */
    public ArrayList<ButtonElement> commands;
    /**
     * Images kept by parseImage for a layered group instead of being registered on their own.
     */
    public ArrayList<AdImageView> images;
    public String name;
    /**
     * Copied onto children as they are parsed, so it must be set before parseContent runs, as
     * parseGroup does.
     */
    public Object tag;
    /**
     * Maps a child tag name to the method that parses it; tags with no entry are skipped, but
     * their inner tags are still read.
     */
    public HashMap<String, ParserCallback<XmlPullParser, Void>> tagHandlers;

    public GroupElement(AdContext sdk) {
        this.sdk = sdk;
        listeners = new ArrayList<>();
        alpha = 255;
        animations = new ArrayList<>();
        sliders = new ArrayList<>();
        commands = new ArrayList<>();
        images = new ArrayList<>();
        // Handlers must exist before parseContent, which looks every child tag up in this map.
        registerHandlers();
    }

    /**
     * Returns true only when the closing tag named tagName is reached; reaching the end of the
     * document or any thrown error gives false, and fields set before that point stay set. The
     * parser must sit on the element's start tag, since attributes are read from the current
     * event.
     */
    public boolean parseContent(XmlPullParser parser, String tagName) {
        try {
            name = parser.getAttributeValue(null, "name");
            xExpression = new Expression(sdk, "x", parser.getAttributeValue(null, "x"), 0, null, true);
            yExpression = new Expression(sdk, "y", parser.getAttributeValue(null, "y"), 0, null, true);
            // Short attribute names win: w and h are tried before width and height, and angle is
            // the fallback for rotation.
            String width = parser.getAttributeValue(null, "w");
            if (width == null) {
                width = parser.getAttributeValue(null, "width");
            }
            widthExpression = new Expression(sdk, "width", width, 0, null, true);

            String height = parser.getAttributeValue(null, "h");
            if (height == null) {
                height = parser.getAttributeValue(null, "height");
            }
            heightExpression = new Expression(sdk, "height", height, 0, null, true);

            alphaExpression = new Expression(sdk, "alpha", parser.getAttributeValue(null, "alpha"), 255, null, false);

            String rotString = parser.getAttributeValue(null, "rotation");
            if (rotString == null) {
                rotString = parser.getAttributeValue(null, "angle");
            }
            rotationExpression = new Expression(sdk, "rotation", rotString, 0, null, false);
            rotationXExpression = new Expression(sdk, "rotationX", parser.getAttributeValue(null, "rotationX"), 0, null, false);
            rotationYExpression = new Expression(sdk, "rotationY", parser.getAttributeValue(null, "rotationY"), 0, null, false);
            // Evaluated once here rather than kept as an expression, so later changes to what the
            // attribute refers to do not reach activeValue.
            activeValue = new Expression(sdk, "active", parser.getAttributeValue(null, "active"), 1, null, false).getValue();
            visibilityExpression = new Expression(sdk, "visibility", parser.getAttributeValue(null, "visibility"), 1, null, false);
            // Attributes are all read before the child loop because parseImage consults
            // layeredExpression while children are parsed.
            layeredExpression = new Expression(sdk, "layered", parser.getAttributeValue(null, "layered"), 0, null, false);
            clipExpression = new Expression(sdk, "clip", parser.getAttributeValue(null, "clip"), 0, null, false);

            // Hand child tags to their handlers until this element's closing tag.
            while (true) {
                int type = parser.next();
                if (type == XmlPullParser.END_DOCUMENT) {
                    return false;
                } else {
                    if (type == XmlPullParser.START_TAG) {
                        // The Group handler reads a nested group through to its own end tag, so a
                        // nested Group cannot end this loop early.
                        ParserCallback<XmlPullParser, Void> callback = tagHandlers.get(parser.getName());
                        if (callback != null) {
                            callback.apply(parser);
                        }
                    } else if (type == XmlPullParser.END_TAG) {
                        // End tags of unknown wrapper tags fall through here, so children inside
                        // such wrappers are handled as children of this group.
                        if (parser.getName().equals(tagName)) {
                            // Expressions are attached only after all children are parsed and only
                            // on success; layered and clip are not attached here and are only read
                            // by value.
                            applyExpressions();
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    @Override
    public AdContext getSdk() {
        return sdk;
    }

    public void applyExpressions() {
        xExpression.attach(this);
        yExpression.attach(this);
        widthExpression.attach(this);
        heightExpression.attach(this);
        alphaExpression.attach(this);
        rotationExpression.attach(this);
        rotationXExpression.attach(this);
        rotationYExpression.attach(this);
        visibilityExpression.attach(this);
    }

    public void addCommand(ButtonElement commandElement) {
        commands.add(commandElement);
    }

    /**
     * The animation targets this group and is kept only if it parses; it is then registered with
     * the sdk and listed for play, stop and reset. Position and rotation animations below follow
     * the same steps.
     */
    public final void parseAlphaAnimation(XmlPullParser parser) {
        AlphaAnimation animation = new AlphaAnimation(this);
        if (animation.parse(parser)) {
            sdk.registerAnimation(animation);
            animations.add(animation);
        }
    }

    /**
     * Sums the ancestors' totals with this group's x expression, translateX and posX. Example: a
     * parent with x 10 and no offsets gives 10; a child with x 5, translateX 2 and posX 3 then
     * gives 10 + 5 + 2 + 3 = 20.
     */
    public float getTotalTranslateX() {
        float translateX = parent != null ? parent.getTotalTranslateX() : 0;
        return translateX + xExpression.getValue() + this.translateX + posX;
    }

    public ArrayList<AdImageView> getImages() {
        return images;
    }

    /**
     * Stores the value and tells each listener that rotationY changed; getTotalRotationY reads it
     * on demand.
     */
    @Override
    public void setRotationY(float rotationY) {
        this.rotationY = rotationY;
        for (Animatable2 listener : listeners) {
            listener.notifyPropertyChanged("rotationY");
        }
    }

    /**
     * Gives the image this group's tag, links it to the group and records it under its name when
     * it has one; unnamed images are linked but cannot be looked up.
     */
    public final void registerElement(AdImageView imageView) {
        imageView.setTag(tag);
        imageView.setGroup(this);
        if (imageView.getName() != null) {
            sdk.elementsByName.put(imageView.getName(), imageView);
        }
    }

    /**
     * Builds a fresh map on each call, so calling it again drops any handlers put in after the
     * constructor.
     */
    public void registerHandlers() {
        tagHandlers = new HashMap<>();
        tagHandlers.put("Image", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                parseImage(parser);
                return null;
            }
        });

        tagHandlers.put("Frame", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                parseFrame(parser);
                return null;
            }
        });
        tagHandlers.put("Text", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                parseText(parser);
                return null;
            }
        });
        tagHandlers.put("ImageNumber", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                parseImageNumber(parser);
                return null;
            }
        });
        tagHandlers.put("Slider", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                parseSlider(parser);
                return null;
            }
        });
        tagHandlers.put("Button", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                parseButton(parser);
                return null;
            }
        });
        tagHandlers.put("Group", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                parseGroup(parser);
                return null;
            }
        });
        tagHandlers.put("PositionAnimation", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                parsePositionAnimation(parser);
                return null;
            }
        });
        tagHandlers.put("AlphaAnimation", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                parseAlphaAnimation(parser);
                return null;
            }
        });
        tagHandlers.put("RotationAnimation", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                parseRotationAnimation(parser);
                return null;
            }
        });
    }

    /**
     * A frame that fails to parse is dropped without being linked or named; text and number views
     * follow the same rule.
     */
    public final void parseFrame(XmlPullParser parser) {
        FrameElement frame = new FrameElement(sdk);
        if (frame.initFromXml(parser, "Frame")) {
            frame.setTag(tag);
            frame.setGroup(this);
            if (frame.getName() != null) {
                sdk.elementsByName.put(frame.getName(), frame);
            }
        }
    }

    /**
     * Evaluated on each call and does not depend on the parent's size.
     */
    public float getWidth() {
        return widthExpression.getValue();
    }


    public ArrayList<Animatable2> getListeners() {
        return listeners;
    }

    /**
     * The 0 passed on is not read by setProperty; the call only reruns its visibility handling,
     * which sees the new activeValue through getTotalAlpha. Example: active 0 makes getTotalAlpha
     * 0, so animations stop and sliders are hidden.
     */
    @Override
    public void setActive(float active) {
        activeValue = active;
        setProperty("visibility", 0);
    }

    /**
     * Each listener gets both x and y even if only one changed; each button then refreshes its
     * position.
     */
    @Override
    public void setTranslate(float x, float y) {
        translateX = x;
        translateY = y;
        for (Animatable2 listener : listeners) {
            listener.notifyPropertyChanged("x");
            listener.notifyPropertyChanged("y");
        }
        for (ButtonElement button: commands) {
            button.updatePosition();
        }
    }

    @Override
    public void onResize(float w, float h) {

    }

    public final void parseText(XmlPullParser parser) {
        TextElement textElement = new TextElement(sdk);
        if (textElement.parseXml(parser, "Text")) {
            textElement.setTag(tag);
            textElement.setGroup(this);
            if (textElement.getName() != null) {
                sdk.elementsByName.put(textElement.getName(), textElement);
            }
        }
    }

    public float getHeight() {
        return heightExpression.getValue();
    }

    /**
     * The parent group is set before parsing rather than after it; a parsed button joins the sdk's
     * touch elements and, if named, the name map.
     */
    public final void parseButton(XmlPullParser parser) {
        ButtonElement buttonElement = new ButtonElement(sdk);
        buttonElement.setParentGroup(this);
        if (buttonElement.parseElement(parser, "Button")) {
            sdk.touchElements.add(buttonElement);
            if (buttonElement.getName() != null) {
                sdk.elementsByName.put(buttonElement.getName(), buttonElement);
            }
        }
    }

    /**
     * False until parseContent has created clipExpression; after that only an exact value of 1
     * counts.
     */
    public boolean isClip() {
        return clipExpression != null && clipExpression.getValue() == 1;
    }

    /**
     * Also subscribes this group to the parent's listeners, so property changes and events
     * reaching the parent are passed down here; parent must not be null.
     */
    public void setParent(GroupElement parent) {
        this.parent = parent;
        parent.addListener(this);
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Resets only this group's own animations; nested groups are not visited.
     */
    @Override
    public void reset() {
        for (AnimationControl animation : animations) {
            animation.reset();
        }
    }

    /**
     * Names other than play and stop are ignored.
     */
    @Override
    public void handleAction(String actionName) {
        if (actionName.equals("play")) {
            play();
        } else if (actionName.equals("stop")) {
            stop();
        }
    }

    /**
     * Forwards the name unchanged, so a change in an ancestor reaches nested groups and, through
     * them, their listeners.
     */
    @Override
    public void notifyPropertyChanged(String s) {
        for (Animatable2 listener : listeners) {
            listener.notifyPropertyChanged(s);
        }
    }

    /**
     * Listeners that are not ActionListener do not receive the event.
     */
    @Override
    public void propagateEvent(String event) {
        for (Animatable2 listener : listeners) {
            if (listener instanceof ActionListener) {
                ((ActionListener) listener).propagateEvent(event);
            }
        }
    }

    /**
     * Starts only animations parsed inside this group, not those of nested groups.
     */
    @Override
    public void play() {
        for (AnimationControl animation : animations) {
            animation.start();
        }
    }

    @Override
    public void stop() {
        for (AnimationControl animation : animations) {
            animation.stop();
        }
    }

    /**
     * && binds tighter than ||, so true, or toggle while visibility is not 1, sets 1; false, or
     * toggle while it is 1, sets 0. Example: toggle at 0.5 gives 1. Other strings change nothing.
     */
    @Override
    public void setVisibilityFromString(String value) {
        if (value.equals("true") || value.equals("toggle") && visibilityExpression.getValue() != 1) {
            visibilityExpression.setValue(1);
        } else if (value.equals("false") || value.equals("toggle")) {
            visibilityExpression.setValue(0);
        }
    }



    @Override
    public String getName() {
        return name;
    }


    /**
     * Same notifications as setTranslate, but writes posX and posY.
     */
    @Override
    public void setPosition(float x, float y) {
        posX = x;
        posY = y;
        for (Animatable2 listener : listeners) {
            listener.notifyPropertyChanged("x");
            listener.notifyPropertyChanged("y");
        }
        for (ButtonElement button : commands) {
            button.updatePosition();
        }
    }

    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
        for (Animatable2 listener : listeners) {
            listener.notifyPropertyChanged("rotation");
        }
    }

    /**
     * Gives a whole number on a 0 to 255 scale when inputs stay in range: the parent's result is
     * scaled to 0..1, multiplied by this group's alpha expression and alpha/255, then rounded by
     * adding 0.5 and truncating. Example: parent result 128, alpha expression 200 and alpha 255
     * give 200 * 0.502 = 100.4, so 100.
     */
    public float getRenderAlpha() {
        float parentAlpha = 1;
        if (parent != null) {
            parentAlpha = parent.getRenderAlpha() / 255.0f;
        }
        return (int) (alphaExpression.getValue() * parentAlpha * alpha / 255.f + 0.5f);
    }

    public final void parseImageNumber(XmlPullParser parser) {
        NumberView numberElement = new NumberView(sdk);
        if (numberElement.parseXml(parser, "ImageNumber")) {
            numberElement.setTag(tag);
            numberElement.setGroup(this);
            if (numberElement.getName() != null) {
                sdk.elementsByName.put(numberElement.getName(), numberElement);
            }
        }
    }

    /**
     * Ancestors' totals plus this group's expression and animated rotation. Example: parent 30
     * with rotation 0, child expression 15 and rotation 10 give 55.
     */
    public float getTotalRotation() {
        float parentRotation = 0;
        if (parent != null) {
            parentRotation = parent.getTotalRotation();
        }
        return rotationExpression.getValue() + parentRotation + rotation;
    }

    public void addListener(Animatable2 listener) {
        listeners.add(listener);
    }

    /**
     * A layered group keeps plain images in its images list without tag, group link or name; an
     * image with a non-empty xfermode, or any image in an unlayered group, is registered on its
     * own instead.
     */
    public final void parseImage(XmlPullParser parser) {
        AdImageView imageElement = new AdImageView(sdk);
        if (imageElement.parseAttributes(parser, "Image")) {
            if (layeredExpression.getValue() != 1 || !TextUtils.isEmpty(imageElement.getXfermode())) {
                registerElement(imageElement);
            } else {
                addImage(imageElement);
            }
        }
    }

    @Override
    public void setRotationX(float rotationX) {
        this.rotationX = rotationX;
        for (Animatable2 listener : listeners) {
            listener.notifyPropertyChanged("rotationX");
        }
    }

    /**
     * The tag is set before parsing so the nested group's children get it; the nested group is
     * linked and named only after a successful parse.
     */
    public final void parseGroup(XmlPullParser parser) {
        GroupElement group = new GroupElement(sdk);
        group.setTag(tag);
        if (group.parseContent(parser, "Group")) {
            group.setParent(this);
            if (group.getName() != null) {
                sdk.elementsByName.put(group.getName(), group);
            }
        }
    }

    /**
     * Writes the expression directly; unlike setProperty it does not stop or start animations or
     * touch sliders.
     */
    @Override
    public void setVisibility(float value) {
        visibilityExpression.setValue(value);
    }

    /**
     * Product of visibility and activeValue over this group and all ancestors, so a single zero
     * anywhere above hides the whole branch. Example: a visible parent (1) and a child with active
     * 0 give 0.
     */
    public float getTotalAlpha() {
        float parentAlpha = 1f;
        if (parent != null) {
            parentAlpha = parent.getTotalAlpha();
        }
        return parentAlpha * visibilityExpression.getValue() * activeValue;
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        for (Animatable2 listener : listeners) {
            listener.notifyPropertyChanged("alpha");
        }
    }

    public final void addImage(AdImageView imageElement) {
        images.add(imageElement);
    }

    /**
     * value is not used; only the name matters. Listeners are told first, then buttons on x or y,
     * then the visibility handling.
     */
    @Override
    public void setProperty(String name, float value) {
        for (Animatable2 listener : listeners) {
            listener.notifyPropertyChanged(name);
        }
        if (name.equals("x") || name.equals("y")) {
            for (ButtonElement button : commands) {
                button.updatePosition();
            }
        }
        if (name.equals("visibility")) {
            // A zero total stops this group's animations and hides its sliders; any other value,
            // such as 0.5, starts them and shows the sliders.
            if (getTotalAlpha() == 0) {
                stop();
                for (SliderElement element: sliders) {
                    element.setVisibilityFromString("false");
                }
            } else {
                play();
                for (SliderElement element: sliders) {
                    element.setVisibilityFromString("true");
                }
            }
            // Publishes the total under name.visibility as text such as 1.0 or 0.0, so only named
            // groups expose it.
            if (this.name != null) {
                sdk.putVariable(this.name + ".visibility", "" + getTotalAlpha());
            }
        }
    }

    public final void parsePositionAnimation(XmlPullParser parser) {
        PositionAnimation animation = new PositionAnimation(this);
        if (animation.parse(parser)) {
            sdk.registerAnimation(animation);
            animations.add(animation);
        }
    }

    /**
     * Sliders are also kept in sliders so visibility changes in setProperty can show or hide them.
     */
    public final void parseSlider(XmlPullParser parser) {
        SliderElement sliderElement = new SliderElement(sdk);
        if (sliderElement.parseSlider(parser, "Slider")) {
            sdk.touchElements.add(sliderElement);
            if (sliderElement.getName() != null) {
                sdk.elementsByName.put(sliderElement.getName(), sliderElement);
            }
            sliders.add(sliderElement);
        }
    }

    /**
     * Same summing as getTotalRotation, for rotationX; getTotalRotationY below does the same for
     * rotationY.
     */
    public float getTotalRotationX() {
        float parentRotation = 0;
        if (parent != null) {
            parentRotation = parent.getTotalRotationX();
        }
        return rotationXExpression.getValue() + parentRotation + rotationX;
    }

    /**
     * Same summing as getTotalTranslateX, using the y expression, translateY and posY.
     */
    public float getTotalY() {
        float translateY = parent != null ? parent.getTotalY() : 0;
        return translateY + yExpression.getValue() + this.translateY + posY;
    }

    public final void parseRotationAnimation(XmlPullParser parser) {
        RotationAnimation animation = new RotationAnimation(this);
        if (animation.parse(parser)) {
            sdk.registerAnimation(animation);
            animations.add(animation);
        }
    }

    public float getTotalRotationY() {
        float parentRotation = 0;
        if (parent != null) {
            parentRotation = parent.getTotalRotationY();
        }
        return rotationYExpression.getValue() + parentRotation + rotationY;
    }
}
