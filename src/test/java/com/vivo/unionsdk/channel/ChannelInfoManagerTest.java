/*
 * Checks the channel lookup when the APK carries no channel block and no server answers.
 * ChannelInfoManager must answer a registered callback exactly once with an empty string, and
 * DataRequest.fetchData must report status -1.
 */
package com.vivo.unionsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelInfoManagerTest {
    @Test
    public void apkWithoutAChannelBlockAndNoServerAnswersAnEmptyChannelOnce() throws InterruptedException {
        ChannelInfoManager manager = ChannelInfoManager.getInstance();
        final List<String> answers = new CopyOnWriteArrayList<>();

        manager.init(RuntimeEnvironment.getApplication());
        manager.registerCallback(answers::add);
        // The answer may need work off the test thread, so the loop drains the main looper and
        // sleeps 10 ms, up to 200 times (about 2 seconds), and stops once anything arrives.
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more drain catches a second answer that would otherwise go unseen by the size check.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        assertEquals("", answers.get(0));
    }

    @Test
    public void channelRequestThatCannotBeSentAnswersARequestError() {
        final List<Integer> codes = new CopyOnWriteArrayList<>();

        DataRequest.fetchData("pkg", "channel", (status, data) -> codes.add(status));

        // The callback has already run by the time fetchData returns, since no waiting happens in
        // between.
        assertEquals(1, codes.size());
        assertEquals(-1, (int) codes.get(0));
    }
}
