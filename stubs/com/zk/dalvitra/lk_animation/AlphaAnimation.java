// Stand-in for the bundled ad-creative SDK's alpha animation (not in the source): reads until its end tag and changes nothing.
package com.zk.dalvitra.lk_animation;

import com.zk.dalvitra.lk_command.SkipTag;
import com.zk.dalvitra.lk_sdk.interfaces.Animatable2;

import org.xmlpull.v1.XmlPullParser;

public class AlphaAnimation extends AnimationControl {
    public Animatable2 target;

    public AlphaAnimation(Animatable2 target) {
        this.target = target;
    }

    @Override
    public boolean parse(XmlPullParser xpp) {
        return SkipTag.skip(xpp, "AlphaAnimation");
    }

    @Override
    public void apply(long elapsed) {
    }

    @Override
    public long getDuration() {
        return 0;
    }
}
