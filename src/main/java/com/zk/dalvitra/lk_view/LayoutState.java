/*
 * Groups the mutable drawing state of a view: paint, alpha, rotation, size, several reference
 * points, a start offset and bounds, all as public fields with no logic.
 */
package com.zk.dalvitra.lk_view;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public class LayoutState
{
    public Paint paint;
    public float alpha;
    public float rotation;
    public float width;
    public float height;
    public Point anchorPoint;
    public Point originPoint;
    public Point endPoint;
    public Point centerPoint;
    public float startX;
    public float startY;
    public Rect bounds;
}
