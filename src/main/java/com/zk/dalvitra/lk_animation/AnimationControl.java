/*
 * Base timing for looping keyframe animations: elapsed holds the uptime at which the current cycle
 * began, and update passes the time since then to apply. pause records when it began, and resume
 * moves the cycle start forward by the paused span, so the animation continues where it was.
 */
package com.zk.dalvitra.lk_animation;

import android.os.SystemClock;

import org.xmlpull.v1.XmlPullParser;

public abstract class AnimationControl
{
    public boolean paused;
    public long pauseStart;
    public boolean stopped;
    public boolean running;
    public long elapsed;

    public abstract boolean parse(XmlPullParser xpp);
    public abstract void apply(long elapsed);
    public abstract long getDuration();

    public void stop()
    {
        this.running = false;
        this.stopped = true;
    }

    public void update()
    {
        if (!this.running)
            return;

        // restart the cycle once the duration has passed or the clock went backwards
        long elapsed = SystemClock.uptimeMillis() - this.elapsed;
        // A duration of 0 makes every update reset and apply 0.
        if (elapsed >= this.getDuration() || elapsed < 0)
        {
            this.elapsed = SystemClock.uptimeMillis();
            elapsed = 0;
        }
        this.apply(elapsed);
    }

    public void start()
    {
        if (this.running)
            return;

        this.running = true;
        // After stop, start keeps the old cycle start instead of restarting from 0.
        if (this.stopped)
        {
            this.stopped = false;
        }
        else
        {
            this.elapsed = SystemClock.uptimeMillis();
            this.apply(0);
        }
    }

    public void reset()
    {
        if (running)
        {
            this.running = false;
            this.apply(0);
        }
    }

    public void pause()
    {
        this.pauseStart = SystemClock.uptimeMillis();
        this.paused = true;
    }

    public void resume()
    {
        if (this.paused)
        {
            this.paused = false;
            // Example: a cycle that began at 1000, paused at 1500 and resumed at 2500 gets elapsed
            // 2000, so an update at 2600 applies 600.
            this.elapsed += (SystemClock.uptimeMillis()- this.pauseStart);
        }
    }
}
