// Stand-in for the bundled ad-creative SDK's media view (not in the source): plays nothing; every query answers as an idle player.
package com.zk.dalvitra.lk_view;

import android.media.MediaPlayer;
import android.view.View;

import com.zk.dalvitra.lk_sdk.AdContext;

import org.xmlpull.v1.XmlPullParser;

public class MediaView2 extends View {
    public interface RecycleListener {
        void onRecycle();
    }

    public AdContext adContext;
    public RecycleListener recycleListener;
    public boolean started;
    public String name;

    public MediaView2(AdContext adContext, RecycleListener recycleListener) {
        super(adContext.context);
        this.adContext = adContext;
        this.recycleListener = recycleListener;
    }

    public void setSource(String src, int target, String alignment, String scaleType, String extra) {
    }

    public void setFlags(boolean a, boolean b) {
    }

    public void setPlaying(boolean loop) {
    }

    public float getProgress() {
        return 0;
    }

    public float getSpeed() {
        return 0;
    }

    public int getRepeatCount() {
        return 0;
    }

    public float getScale() {
        return 0;
    }

    public void release() {
    }

    public MediaPlayer getMediaPlayer() {
        return null;
    }

    public void setVolume(float volume) {
    }

    public void playSound(String name) {
    }

    public String getName() {
        return name;
    }

    public void pause() {
    }

    public void reset() {
    }

    public float getDelay() {
        return 0;
    }

    public float getCurrentTime() {
        return 0;
    }

    public boolean parseXml(XmlPullParser parser) {
        name = parser.getAttributeValue(null, "name");
        return false;
    }
}
