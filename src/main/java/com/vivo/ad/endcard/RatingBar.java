/*
 * Draws a horizontal row of star images that shows a rating as full, half or empty stars. init
 * loads the three star bitmaps and takes the star size from the empty one. It then builds five
 * stars at a rating of 5. setRating clamps the value and rebuilds every star view from scratch,
 * and onMeasure sizes the row from the star count, size and spacing rather than from the children.
 */
package com.vivo.ad.endcard;

import strings.runtime.decode.support.core.StringDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResourceUtils;

public class RatingBar extends LinearLayout {

    private int starCount;
    private float rating;
    private int starWidth;
    private int starHeight;
    private int starSpacing;
    /**
     * When true, the first star gets no left margin. It is read only while stars are built, so it
     * takes effect at the next setRating call.
     */
    private boolean firstNoMargin = false;
    private Bitmap emptyStar;
    private Bitmap fullStar;
    private Bitmap halfStar;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



    private void init(Context context) {
        setOrientation(HORIZONTAL);
        emptyStar = ResourceUtils.getBitmap(context, StringDecoder.decode(new byte[]{},6));
        fullStar = ResourceUtils.getBitmap(context, StringDecoder.decode(new byte[]{},56));
        halfStar = ResourceUtils.getBitmap(context, StringDecoder.decode(new byte[]{},164));
        // The star size is the empty bitmap's pixel size until setStarSize replaces it.
        starWidth = emptyStar.getWidth();
        starHeight = emptyStar.getHeight();
        starCount = 5;
        rating = 5;
        starSpacing = DensityUtils.dip2px(context, 3);
        addStars(getContext());

    }

    private void addStars(Context context) {
        for (int i = 0; i < starCount; i++) {
            ImageView iv = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(starWidth, starHeight);
            if (!firstNoMargin || i > 0) {
                lp.leftMargin = starSpacing;
            }
            Bitmap star;
            // Star i (zero-based) is full if the rating exceeds i+1, empty below i+0.3, half from
            // i+0.3 to i+0.7, and full otherwise. For 4.5 the fifth star (i=4) is half, for 4.8 it
            // is full, and for 4.2 it is empty.
            if (rating > i + 1) {
                star = fullStar;
            } else if (rating < i + 0.3f) {
                star = emptyStar;
            } else if (rating >= i + 0.3f && rating <= i + 0.7f) {
                star = halfStar;
            } else {
                star = fullStar;
            }
            iv.setImageBitmap(star);
            addView(iv, lp);
        }
    }

    public void setStarSize(int width, int height) {
        if (width > 0 && height > 0) {
            starWidth = DensityUtils.dip2px(getContext(), width);
            starHeight = DensityUtils.dip2px(getContext(), height);
        }
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is starCount star widths plus starCount-1 spacings plus 10 pixels. For
        // example, five 20-pixel stars with 6-pixel spacing give 100+24+10=134.
        setMeasuredDimension(starCount * starWidth + starSpacing * (starCount - 1) + 10, starHeight);
    }



    public void setFirstNoMargin(boolean firstNoMargin) {
        this.firstNoMargin = firstNoMargin;
    }

    public void setRating(float rating) {
        // the shown rating is kept between 4 and the star count
        if (rating > starCount) {
            rating = starCount;
        } else if (rating < 4) {
            rating = 4;
        }
        this.rating = rating;
        // The old views are removed first so the row does not gain another starCount stars on each
        // call.
        removeAllViews();
        addStars(getContext());
    }


}
