/*
 * Android ImageView that shows either an animated Movie or a still bitmap, and hands backgrounds,
 * overlays, measuring and visibility to a MovieOptions component. setMovie records the movie size
 * and resets the cached scale. onDraw then paints the options' background layer, then the current
 * movie frame or the fitted drawable, then the overlay layer. Mode 3 from the options picks
 * centered cropping in both drawing paths.
 */
package app.image.movie;

import ui.widget.base.ViewComponent;
import ui.layout.core.LayoutItem;
import app.ui.drawing.shape.DrawLayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.NinePatch;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

public class MovieImageView extends ImageView {
    /**
     * Set through setOptions; onDraw and onVisibilityChanged allow null, while onMeasure and
     * setBackgroundColor expect it to be set.
     */
    private MovieOptions options;

    public Movie movie;

    public int movieWidth;
    public int movieHeight;

    /**
     * Uptime in ms of the first drawn frame; zero means no frame has been drawn yet.
     */
    private long startTime;
    /**
     * Negative means not computed; the next frame computes it once, and setMovie sets it back to
     * -1.
     */
    private float scale = -1.0f;
    private float translateX = 0.0f;

    public MovieImageView(Context context) {
        super(context);
    }

    /**
     * Picks the frame by elapsed time modulo duration: with a duration of 800 ms and 2000 ms
     * elapsed, the frame time is 400. A zero duration loops over a 1000 ms period.
     */
    private void drawMovieFrame(Canvas canvas) {
        final long now = SystemClock.uptimeMillis();

        if (startTime == 0) {
            startTime = now;
        }

        final int relTime;
        final int duration = movie.duration();
        relTime = (int) ((now - startTime) % ((duration == 0) ? 1000 : duration));

        final int viewWidth = getWidth();
        final int viewHeight = getHeight();

        movie.setTime(relTime);

        // View 400x100 against movie 200x100 gives ratios 0.25 < 0.5, so scale = 400/200 = 2 fills
        // the width. View 400x300 gives scale = 300/100 = 3, and mode 3 then sets translateX =
        // -((600-400)/2)/3 ≈ -33.3. That shift is in movie units because the canvas is scaled, and
        // it centers the overflow.
        if (scale < 0.0f) {
            if (viewHeight / (float) viewWidth < movieHeight / (float) movieWidth) {
                scale = viewWidth / (float) movieWidth;
            } else {
                scale = viewHeight / (float) movieHeight;

                if (options != null && options.getMode() == 3) {
                    translateX = -((movieWidth * scale - viewWidth) / 2) / scale;
                }
            }
        }

        canvas.scale(scale, scale);
        movie.draw(canvas, translateX, 0);

        // Asking for another draw keeps the animation advancing.
        invalidate();
    }

    /**
     * Acts only in mode 3 with a known image size. View 100x200 with image 100x100 takes the else
     * branch: albedoX = (200-100)/2 = 50, so the bounds are -50..150 by 0..200. Integer division
     * truncates.
     */
    private void drawImageFit(Canvas canvas) {
        if (movieWidth > 0 && movieHeight > 0 && options != null && getDrawable() != null) {
            int height = getHeight();
            int width = getWidth();

            if (height > 0 && width > 0) {
                if (options.getMode() == 3) {
                    if (Double.valueOf(height) / width <= Double.valueOf(movieHeight) / movieWidth) {
                        int albedoHeight = movieHeight * width / movieWidth; // Now we change the albedoHeight of drawable.
                        getDrawable().setBounds(0, 0, width, albedoHeight);
                    } else {
                        int albedoX = (movieWidth * height / movieHeight - width) / 2;
                        getDrawable().setBounds(-albedoX, 0, width + albedoX, height);
                    }
                }
            }
        }
    }

    public void setOptions(ViewComponent options) {
        this.options = (MovieOptions) options;
    }

    public void setMovie(Movie movie) {
        this.movie = movie;

        if (movie != null) {
            // Drawing switches to a software layer, using a call that exists from API 11.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            movieWidth = movie.width();
            movieHeight = movie.height();
            scale = -1.0f;
            translateX = 0.0f;

            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        DrawLayer layoutHelper = options == null ? null : options.getBackgroundLayer();
        int width = 0;
        int height = 0;

        if (layoutHelper != null) {
            width = getWidth();
            height = getHeight();

            layoutHelper.drawBackground(canvas, width, height);
        }

        if (movie == null) {
            drawImageFit(canvas);

            super.onDraw(canvas);
        } else {
            drawMovieFrame(canvas);
        }

        if (layoutHelper != null) {
            layoutHelper.draw(canvas, width, height);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout item may rewrite the specs before ImageView measures. A non-null aspect
        // result then replaces the measured size with just its two spec sizes.
        LayoutItem<MovieImageView> layoutItem = options.getLayoutItem();
        Pair<Integer, Integer> measureSpecs = layoutItem.resolveMeasureSpecs(widthMeasureSpec, heightMeasureSpec);

        super.onMeasure(measureSpecs.first, measureSpecs.second);

        Pair<Integer, Integer> aspectMeasure = layoutItem
                .resolveAspectMeasure(widthMeasureSpec, heightMeasureSpec);

        if (aspectMeasure != null) {
            super.setMeasuredDimension(
                    MeasureSpec.getSize(aspectMeasure.first),
                    MeasureSpec.getSize(aspectMeasure.second));
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (options != null) {
            options.notifyVisibilityChanged(changedView, visibility);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // The color goes to the options component, not to the View background.
        options.setBackgroundColor(color);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm == null) {
            return;
        }

        byte[] chunk = bm.getNinePatchChunk();

        // A bitmap with a valid nine-patch chunk is shown as a NinePatchDrawable, so it stretches
        // by its patch regions.
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            Drawable drawable = new NinePatchDrawable(bm, chunk, null, null);

            super.setImageDrawable(drawable);
        } else {
            super.setImageBitmap(bm);
        }

        // Kept as the image size that drawImageFit uses.
        this.movieWidth = bm.getWidth();
        this.movieHeight = bm.getHeight();
    }
}
