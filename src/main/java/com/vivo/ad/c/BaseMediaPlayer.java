/*
 * Abstract player contract. It mixes methods named by a single letter with setSurface, setVolume,
 * setSpeed and setDataSource, and keeps the data source and surface in public fields for
 * subclasses.
 */
package com.vivo.ad.c;

import android.view.Surface;

import com.vivo.ad.d.a.PlayerDataSource;

public abstract class BaseMediaPlayer {
    public String c_3;

    public abstract void c();

    public abstract void d();

    public abstract void a(long position);

    public abstract long a();

    public abstract long b();

    public abstract void e();

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float volume);

    public abstract void a(String url);

    public abstract void setSpeed(float speed);

    public abstract void f();

    public PlayerDataSource dataSource;

    /**
     * Only stores the reference; any preparing is left to subclasses.
     */
    public void setDataSource(PlayerDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public Surface surface;
}
