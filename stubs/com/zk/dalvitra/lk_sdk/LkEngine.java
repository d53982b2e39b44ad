// Stand-in for the bundled ad-creative SDK's engine (not in the source): looks elements up by name and loads bitmaps from files.
package com.zk.dalvitra.lk_sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import com.zk.dalvitra.lk_interfaces.BitmapProvider;
import com.zk.dalvitra.lk_interfaces.BitmapSource;
import com.zk.dalvitra.lk_view.LkBaseView;
import com.zk.dalvitra.lk_view.LkContainerView;

import java.util.HashMap;
import java.util.Map;

public class LkEngine {
    public interface ElementListener {
        void onElementEvent(View view, Map<String, String> params);
    }

    public Context context;
    public ElementListener elementListener;
    public HashMap<String, Object> elementsByName = new HashMap<>();
    public String basePath = "";

    public View findViewByName(String name) {
        Object element = elementsByName.get(name);
        return element instanceof View ? (View) element : null;
    }

    public Rect getElementRect(LkBaseView view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    public Rect getContainerRect(LkContainerView view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    public BitmapSource loadBitmapSource(String path, View owner, int priority) {
        return createBitmapProvider(path, owner, priority);
    }

    public BitmapProvider createBitmapProvider(String path, View owner, int priority) {
        return new FileBitmap(basePath + path);
    }

    public BitmapProvider getBitmapProvider(String path, View owner, int priority) {
        return createBitmapProvider(path, owner, priority);
    }

    public static class FileBitmap implements BitmapProvider {
        public final String file;
        public Bitmap bitmap;

        public FileBitmap(String file) {
            this.file = file;
        }

        @Override
        public int getWidth() {
            Bitmap b = getBitmap();
            return b == null ? 0 : b.getWidth();
        }

        @Override
        public int getHeight() {
            Bitmap b = getBitmap();
            return b == null ? 0 : b.getHeight();
        }

        @Override
        public Bitmap getBitmap() {
            if (bitmap == null) {
                bitmap = android.graphics.BitmapFactory.decodeFile(file);
            }
            return bitmap;
        }
    }
}
