package app.progress.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Arc indicator split into two halves of progress. Dimensions scale with the size given to the
 * constructor.
 */
public class ArcProgressView extends View implements LoadingIndicator {

    /**
     * True once progress reaches 0.5; it switches the arc drawn in onDraw.
     */
    private boolean reverse;
    /** Indica si el progreso ya terminó; bloquea nuevas actualizaciones. */
    private boolean finished;

    /** Temporizador para control de frecuencia (como mucho una actualización cada 40 ms). */
    private long lastUpdateTime;

    // =========================================================================
    /** float. Mitad del tamaño, precalculado para centrado. */
    private final float halfSize;

    /** float. Radio del arco de progreso. */
    private final float arcRadius;

    /** float. Ancho del trazo (strokeWidth) del arco. */
    private final float strokeWidth;

    // progreso actual
    /** float. Ángulo de barrido actual en grados. */
    private float sweep;

    // rect pre-calculado del circulo del arco
    /** RectF pre-calculado del circulo del arco. */
    private final RectF arcBounds;

    // objeto pintura unico y reusado
    private final Paint paint;


    /**
     * Constructor.
     * Calcula dimensiones proporcionales al tamaño total proporcionado.
     *
     * @param context     contexto de Android.
     * @param totalSize px. Tamaño del Bitmap/View cuadrado.
     */
    public ArcProgressView(Context context, int totalSize) {
        super(context);
        this.reverse = false;
        // At totalSize 240: halfSize 120, radius 90, stroke 8, arcBounds 30..210.
        this.halfSize = ((float) totalSize) / 2.0f;
        this.arcRadius = this.halfSize * 0.75f;
        this.strokeWidth = this.halfSize * 0.06666667f;
        // 1 is View.LAYER_TYPE_SOFTWARE.
        setLayerType(1, null);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        float left = this.halfSize - this.arcRadius;
        float right = this.halfSize + this.arcRadius;
        this.arcBounds = new RectF(left, left, right, right);
    }


    public void reset() {
        this.finished = false;
        this.reverse = false;
        this.sweep = 0.0f;
        this.lastUpdateTime = 0;
        invalidate();
    }

    /**
     * Arguments are ignored. reverse is kept, so the arc shows 60° when not reversed and the full
     * 120° when reversed.
     */
    public void finish(int maxExpectedValue, int maxValue, int rawValue, int totalMs, long duration) {
        this.finished = true;
        this.sweep = 60.0f;
        invalidate();
    }

    public void updateProgress(int maxExpectedValue, int maxValue, int rawValue, int totalMs, float progress) {
        if (this.finished) {
            return;
        }
        long now = System.currentTimeMillis();
        // At most one update every 40 ms by wall clock. The first call after reset always passes,
        // because lastUpdateTime is 0.
        if (now - this.lastUpdateTime < 40) {
            return;
        }
        this.reverse = progress >= 0.5f;
        this.lastUpdateTime = now;
        // Each half of progress maps to 0..60°. Example: 0.25 gives 30; 0.75 gives 30 reversed,
        // drawn as 90° from -150°.
        float value = this.reverse ? progress - 0.5f : progress;
        float targetSweep = value * 60.0f * 2.0f;
        // Reversed updates always redraw. Otherwise the sweep must change by at least 1°.
        if (Math.abs(this.sweep - targetSweep) >= 1.0f || this.reverse) {
            this.sweep = targetSweep;
            invalidate();
        }
    }

    /** Sin dependencias, no requiere release. */
    public void release() {
    }

    /**
     * Dibuja el indicador en dos partes:
     * <ol>
     *   <li>Arco de fondo: arco de 120° desde -150°.</li>
     *   <li>Progreso: normal → arco que termina en -90° con ángulo sweep. Reverse → arco desde -150° con ángulo 60° + sweep.</li>
     * </ol>
     *
     * @param canvas Canvas para dibujar.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = this.halfSize * 2.0f;
        float h = this.halfSize * 2.0f;
        // 31 is Canvas.ALL_SAVE_FLAG. The layer covers the whole view and is closed by
        // restoreToCount.
        int saveCount = canvas.saveLayer(0.0f, 0.0f, w, h, null, 31);
        this.paint.setStrokeWidth(this.strokeWidth);
        // White at quarter alpha for the 120° track from -150° to -30°.
        this.paint.setColor(1073741823);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawArc(this.arcBounds, -150.0f, 120.0f, false, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setColor(-1);
        this.paint.setStrokeWidth(this.strokeWidth);
        if (!this.reverse) {
            // Grows counterclockwise from 12 o'clock toward -150°. The reversed arc then spans
            // from -150° past the top, up to the full track.
            canvas.drawArc(this.arcBounds, -90.0f - this.sweep, this.sweep, false, this.paint);
        } else {
            canvas.drawArc(this.arcBounds, -150.0f, 60.0f + this.sweep, false, this.paint);
        }
        canvas.restoreToCount(saveCount);
    }
}
