// Stand-in for the ad SDK's relocated VirtualView image node (not in the source).
package com.vivo.advv.vaf.virtualview.view.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

public class NativeImage extends ImageBase {
    protected Drawable mDrawable;
    protected Bitmap mBitmap;

    public NativeImage(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    /**
     * The drawable and bitmap are only stored, not shown in an ImageView as VirtualView's
     * NativeImage does.
     */
    public void setImageDrawable(Drawable drawable, boolean refresh) {
        this.mDrawable = drawable;
    }

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }
}
