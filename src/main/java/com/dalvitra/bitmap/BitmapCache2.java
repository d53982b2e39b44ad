/*
 * Keeps one CachedBitmap handle per path-and-scale key on top of the inherited BitmapManager
 * loading, and hands finished loads of known handles to the engine's bitmap load listener.
 * getEntry first requests the bitmap, then reuses or creates the handle stored under
 * buildKey(path, scale). The handle's constructor registers it as a listener, so its notifications
 * reach notifyListeners here. Textures made by createTexture are kept so recycleAll can recycle
 * them along with the inherited bitmaps.
 */
package com.dalvitra.bitmap;

import android.graphics.Bitmap;

import com.zk.dalvitra.lk_sdkwrapper.EngineWrapper;

import java.util.HashMap;
import java.util.HashSet;

public class BitmapCache2 extends BitmapManager implements CacheListener, BitmapProvider
{
        public HashMap<String, CachedBitmap> entries;
        public HashSet<SizedBitmap> textures;
        public EngineWrapper engine;

        public BitmapCache2()
        {
                super();
                this.entries = new HashMap<String, CachedBitmap>();
                this.textures = new HashSet<SizedBitmap>();
        }

        @Override
        public synchronized void destroy()
        {
                super.destroy();
                this.entries = null;
                this.engine = null;
        }

        @Override
        public void notifyListeners(String key, float scale, boolean loaded)
        {
                // Only successful loads are forwarded, and a false flag is dropped. Any exception,
                // such as a null engine before setEngine has been called, is swallowed.
                if (loaded)
                {
                        try
                        {
                                String nkey = buildKey(key, scale);
                                CachedBitmap cb = this.entries.get(nkey);
                                // Keys that never went through getEntry have no handle and are not
                                // reported.
                                if (cb == null)
                                        return;
                                
                                this.engine.getBitmapLoadListener().onBitmapLoaded(cb);
                        }
                        catch(Exception e) { }
                }
        }
        
        public synchronized CachedBitmap getEntry(String path, float scale, int priority)
        {
                getBitmap(path, scale, priority);
                
                // add an entry
                CachedBitmap cb = null;
                String nkey = buildKey(path, scale);
                cb = entries.get(nkey);
                // A repeated request for the same path and scale returns the existing handle, so
                // each key has one CachedBitmap.
                if (cb == null)
                {
                        cb = new CachedBitmap(this, path, scale);
                        entries.put(nkey, cb);
                }

                return cb;
        }
		
    @Override
    public int getWidth(String path, float scale) { return getRequest(path,scale).getWidth();}
    @Override
    public int getHeight(String path, float scale) { return getRequest(path,scale).getHeight();}

    @Override
    public void recycleAll()
    {
        for (SizedBitmap bitmap : textures)
            bitmap.recycle();
        super.recycleAll();
    }
    
    public SizedBitmap createTexture(int width, int height, Bitmap.Config config)
    {
        SizedBitmap result = new SizedBitmap(width, height, config);
        textures.add(result);
        return result;
    }
    
    public void setEngine(EngineWrapper engine)
    {
            this.engine = engine;
    }
}
