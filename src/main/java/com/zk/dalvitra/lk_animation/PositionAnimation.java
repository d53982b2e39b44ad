/*
 * Moves an Animatable2 target along x/y keyframes read from XML. parse collects Position elements,
 * each with x and y expressions and a time, until the closing PositionAnimation tag. It keeps the
 * largest time as the cycle duration used by update. apply walks the keyframes in list order, so
 * they must be listed by rising time, and linearly interpolates between the last keyframe before
 * the given time and the first one at or after it.
 */
package com.zk.dalvitra.lk_animation;

import com.zk.dalvitra.lk_expression.Expression;
import com.zk.dalvitra.lk_sdk.interfaces.Animatable2;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PositionAnimation extends AnimationControl
{
    public static class Keyframe
    {
        public Expression x;
        public Expression y;
        public long time;

        public Keyframe(Expression x, Expression y, long time)
        {
            this.x = x;
            this.y = y;
            this.time = time;
        }
    }

    public Animatable2 target;
    public ArrayList<Keyframe> keyframes;
    public long duration;
    public float lastX;
    public float lastY;

    public PositionAnimation(Animatable2 target)
    {
        this.target = target;
        this.keyframes = new ArrayList<Keyframe>();
        // -1 marks that no position has been set, so the first apply sets it unless the value is
        // exactly (-1, -1).
        this.lastX = -1.0f;
        this.lastY = -1.0f;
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
                    if (xpp.getName().equals("Position"))
                    {
                        //<Position x="0" y="410" time="10000" /> 

                        Expression x = new Expression(
                            this.target.getSdk(),
                            null,
                            xpp.getAttributeValue(null,"x"),
                            0.0f, 
                            null, 
                            true);
                        Expression y = new Expression(
                            this.target.getSdk(), 
                            null,
                            xpp.getAttributeValue(null,"y"), 
                            0.0f, 
                            null, 
                            true);

                        // A missing or non-numeric time throws NumberFormatException, which the
                        // catch blocks below do not handle.
                        long time = Long.parseLong(xpp.getAttributeValue(null,"time"));
                        if (time > this.duration)
                            this.duration = time;

                        this.addKeyframe(x, y, time);
                    }
                }
                else if (type == XmlPullParser.END_TAG)
                {
                    // Returns true only when the closing tag is reached; the end of the document
                    // or a parser error returns false.
                    if (xpp.getName().equals("PositionAnimation"))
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

    public final void addKeyframe(Expression x, Expression y, long time) 
    {
        Keyframe key = new Keyframe(x, y, time);
        this.keyframes.add(key);
    }

    @Override
    public void apply(long time) 
    {
        int count = this.keyframes.size();

        float fx = 0.0f;
        float fy = 0.0f;
        long ftime = 0;

        for (int i = 0; i < count; ++i)
        {
            Keyframe keyframe = this.keyframes.get(i);
            // Keyframes already passed become the start of the current segment; before the first
            // keyframe the segment starts at (0, 0) at time 0.
            if (time > keyframe.time)
            {
                fx = keyframe.x.getValue();
                fy = keyframe.y.getValue();
                ftime = keyframe.time;
                continue;
            }
            else if (time == keyframe.time)
            {
                // Float.equals compares exact values, so setPosition is skipped only when the
                // position is unchanged since the last call.
                if (!Float.valueOf(keyframe.x.getValue()).equals(this.lastX) || !Float.valueOf(keyframe.y.getValue()).equals(this.lastY))
                {
                    this.target.setPosition(keyframe.x.getValue(), keyframe.y.getValue());
                    this.lastX = keyframe.x.getValue();
                    this.lastY = keyframe.y.getValue();
                }
                return;
            }
            
            // Example: keyframes x=100 at 1000 and x=300 at 3000 with time 2000 give ratio
            // 1000/2000 = 0.5 and x = 100 + 200 * 0.5 = 200.
            float ratio = (float)(time - ftime) / (float)(keyframe.time - ftime);

            float thisX = fx + (keyframe.x.getValue() - fx)*ratio;
            float thisY = fy + (keyframe.y.getValue() - fy)*ratio;

            if (!Float.valueOf(thisX).equals(this.lastX) || !Float.valueOf(thisY).equals(this.lastY))
            {
                this.target.setPosition(thisX, thisY);
                this.lastX = thisX;
                this.lastY = thisY;
            }

            // Only the first segment reaching the time is applied; a time past every keyframe sets
            // nothing.
            return;
        }
    }

    @Override
    public long getDuration() 
    {
        return this.duration;
    }
}
