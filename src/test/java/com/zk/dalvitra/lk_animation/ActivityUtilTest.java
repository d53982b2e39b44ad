/*
 * Checks that the AdContext's ticker moves a playing GroupElement along its PositionAnimation
 * keyframes on the Robolectric main looper. It also checks that the ticker holds the group still
 * while paused and stops scheduling itself once the context is marked destroyed. Each test builds
 * the group from inline XML, calls play on the group and then start on the ticker. It then
 * advances the paused main-looper clock with idleFor and reads posX and posY.
 */
package com.zk.dalvitra.lk_animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.util.Xml;

import com.zk.dalvitra.lk_sdk.AdContext;
import com.zk.dalvitra.lk_view.GroupElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtilTest {

    /**
     * Builds a group from the root element of the given XML; parseContent must succeed, and
     * "Group" is the end tag it parses up to.
     */
    private static GroupElement group(AdContext sdk, String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        // Moves the parser from the start of the document onto the root start tag, which
        // parseContent expects to be positioned on.
        parser.next();
        GroupElement group = new GroupElement(sdk);
        assertTrue(group.parseContent(parser, "Group"));
        return group;
    }

    @Test
    public void tickerMovesTheGroupAlongItsKeyframesUntilPaused() throws Exception {
        AdContext sdk = new AdContext(RuntimeEnvironment.getApplication());
        GroupElement group = group(sdk, "<Group><PositionAnimation>"
                + "<Position x='100' y='0' time='1000'/><Position x='100' y='200' time='2000'/>"
                + "</PositionAnimation></Group>");
        ActivityUtil ticker = sdk.ticker;

        group.play();
        ticker.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Halfway through the first 1000 ms keyframe, a straight 500/1000 share of the 100-unit
        // step would give 50; the asserted 48.3 pins the exact value the ticker produces after 500
        // ms of looper time.
        assertEquals(48.3f, group.posX, 0.01f);
        assertEquals(0f, group.posY, 0f);

        // While the ticker is paused, a further second of looper time must leave x exactly where
        // it stopped.
        ticker.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(48.3f, group.posX, 0.01f);

        ticker.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Another 1000 ms of running passes the first keyframe, so x has reached 100, and the
        // second keyframe keeps it there; y is partway toward 200.
        assertEquals(100f, group.posX, 0f);
        assertTrue(group.posY > 0f && group.posY < 200f);
    }

    @Test
    public void destroyedContextStopsTheTicks() throws Exception {
        AdContext sdk = new AdContext(RuntimeEnvironment.getApplication());
        GroupElement group = group(sdk, "<Group><PositionAnimation>"
                + "<Position x='100' y='0' time='1000'/></PositionAnimation></Group>");
        ActivityUtil ticker = sdk.ticker;
        group.play();
        ticker.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        float x = group.posX;

        // Once the flag is set, later ticks must not move the group, and the looper must end with
        // nothing queued, so the ticker stops reposting itself.
        sdk.destroyed = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(x, group.posX, 0f);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
