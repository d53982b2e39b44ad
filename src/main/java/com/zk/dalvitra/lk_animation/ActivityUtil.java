/*
 * Runs registered animations on a main-thread Handler loop. start resumes every animation and
 * posts the first tick after one frame interval. Each tick updates all animations and reposts
 * itself frameInterval minus 3 ms later, until the AdContext is destroyed or pause or clear
 * removes the pending message.
 */
package com.zk.dalvitra.lk_animation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zk.dalvitra.lk_sdk.AdContext;

import java.util.ArrayList;

public class ActivityUtil
{
    public AdContext adContext;
    public ArrayList<AnimationControl> animations;
    public Handler handler;

    public ActivityUtil(AdContext adContext)
    {
        this.adContext = adContext;
        
        this.animations = new ArrayList<AnimationControl>();
        
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (ActivityUtil.this.adContext.destroyed)
                {
                    removeMessages(0);
                    return;
                }
                for (AnimationControl c : animations)
                    c.update();
                sendEmptyMessageDelayed(0, ActivityUtil.this.adContext.frameInterval - 3L);
            }
        };
    }
    
    public void start()
    {
        // With no animations the loop is not started, so a later add needs another start call.
        if (animations.size() > 0)
        {
            for (AnimationControl control : animations)
            {
                control.resume();
            }
            this.handler.sendEmptyMessageDelayed(0, adContext.frameInterval);
        }
    }

    public void add(AnimationControl control)
    {
        this.animations.add(control);
    }
    
    public void clear()
    {
        this.animations.clear();
        this.handler.removeMessages(0);
    }

    public void pause()
    {
        // The pending tick is removed first, so no update runs on paused animations.
        this.handler.removeMessages(0);
        for (AnimationControl control : this.animations)
        {
            control.pause();
        }
    }
}
