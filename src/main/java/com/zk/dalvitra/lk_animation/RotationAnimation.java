/*
 * Rotates an Animatable2 target through angle keyframes read from XML. parse adds a keyframe for
 * every start tag up to the closing RotationAnimation tag and keeps the largest time as the cycle
 * duration. The tag names Rotation, RotationX and RotationY pick axis 0, 1 or 2, and the last one
 * seen applies to all keyframes. apply interpolates the angle the same way PositionAnimation
 * handles x and y, and sends it to setRotation, setRotationX or setRotationY according to the
 * axis.
 */
package com.zk.dalvitra.lk_animation;

import com.zk.dalvitra.lk_expression.Expression;
import com.zk.dalvitra.lk_sdk.interfaces.Animatable2;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RotationAnimation extends AnimationControl
{
    public static class Keyframe
    {
        public Expression angle;
        
        public long time;

        public Keyframe(Expression angle, long time)
        {
            this.angle = angle;
            this.time = time;
        }
    }

    public Animatable2 target;
    public ArrayList<Keyframe> keyframes;
    public long duration;
    public int axis;
    public float lastValue;

    public RotationAnimation(Animatable2 target)
    {
        this.target = target;
        this.keyframes = new ArrayList<Keyframe>();
        // Starting at 0 means a first apply with angle 0 calls no setter.
        this.lastValue = 0.0f;
    }

    @Override
    public boolean parse(XmlPullParser xpp)
    {
        try
        {
            while(true)
            {
                int type = xpp.next();
                if (type == XmlPullParser.END_DOCUMENT)
                    break;
                else if (type == XmlPullParser.START_TAG)
                {
                    if (xpp.getName().equals("Rotation"))
                    {
                        this.axis = 0;
                    }
                    else if (xpp.getName().equals("RotationX"))
                    {
                        this.axis = 1;
                    }
                    else if (xpp.getName().equals("RotationY"))
                    {
                        this.axis = 2;
                    }

                    // Any other start tag name leaves the axis as it was but still becomes a
                    // keyframe, so it needs angle and time attributes too.
                    Expression angle = new Expression(
                        this.target.getSdk(),
                        null,
                        xpp.getAttributeValue(null,"angle"),
                        0.0f, 
                        null, 
                        false);

                    // A missing or non-numeric time throws NumberFormatException, which is not
                    // caught here.
                    long time = Long.parseLong(xpp.getAttributeValue(null,"time"));
                    if (time > this.duration)
                        this.duration = time;

                    this.addKeyframe(angle, time);
                }
                else if (type == XmlPullParser.END_TAG)
                {
                    if (xpp.getName().equals("RotationAnimation"))
                        return true;
                }
            }
        }
        catch(XmlPullParserException xe)
        {
            xe.printStackTrace();
        }
        catch(IOException ioe)
        {
            ioe.printStackTrace();
        }
        return false;
    }

    public final void addKeyframe(Expression angle, long time) 
    {
        Keyframe key = new Keyframe(angle, time);
        this.keyframes.add(key);
    }

    @Override
    public void apply(long time) 
    {
        int count = this.keyframes.size();

        float fx = 0.0f;
        long ftime = 0;

        for (int i = 0; i < count; ++i)
        {
            Keyframe keyframe = this.keyframes.get(i);
            // Passed keyframes become the segment start; before the first keyframe the segment
            // starts at angle 0 at time 0.
            if (time > keyframe.time)
            {
                fx = keyframe.angle.getValue();
                ftime = keyframe.time;
                continue;
            }
            else if (time == keyframe.time)
            {
                if (!Float.valueOf(keyframe.angle.getValue()).equals(this.lastValue))
                {
                    // parse only ever sets 0, 1 or 2, so one setter always runs here.
                    switch(this.axis)
                    {
                        case 0: this.target.setRotation(keyframe.angle.getValue()); break;
                        case 1: this.target.setRotationX(keyframe.angle.getValue()); break;
                        case 2: this.target.setRotationY(keyframe.angle.getValue()); break;
                    }
                    this.lastValue = keyframe.angle.getValue();
                }
                return;
            }
            
            // Example: 90 at 1000 and 180 at 2000 with time 1500 give ratio 500/1000 = 0.5 and
            // angle 90 + 90 * 0.5 = 135.
            float ratio = (float)(time - ftime) / (float)(keyframe.time - ftime);

            float thisX = fx + (keyframe.angle.getValue() - fx)*ratio;

            // The setter runs only when the angle differs exactly from the last one sent.
            if (!Float.valueOf(thisX).equals(this.lastValue))
            {
                switch(this.axis)
                {
                    case 0: this.target.setRotation(thisX); break;
                    case 1: this.target.setRotationX(thisX); break;
                    case 2: this.target.setRotationY(thisX); break;
                }
                this.lastValue = thisX;
            }

            // A time past every keyframe sets nothing.
            return;
        }
    }

    @Override
    public long getDuration() 
    {
        return this.duration;
    }
}
