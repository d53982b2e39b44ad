package app.progress.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;

/**
 * Square progress view: a ring with a progress arc, a tilted frame and bar drawn through a Camera,
 * and axis ovals that follow the tilts. Every dimension scales with the size given to the
 * constructor.
 */
public class RotatingRingView extends View implements LoadingIndicator {

    /** Reinicia la animación al terminar, salvo que haya sido cancelada. */
    public static class IntroAnimationListener extends AnimatorListenerAdapter {
        /**
         * Once a cancel has cleared this flag, nothing sets it again, so a cancelled set never
         * restarts.
         */
        public boolean restartOnEnd = true;

        @Override
        public void onAnimationCancel(Animator animator) {
            // AnimatorSet.cancel() reports cancel before end, so clearing the flag here stops the
            // restart in onAnimationEnd.
            this.restartOnEnd = false;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (this.restartOnEnd) {
                // Restarts the whole set, so the intro loops until updateProgress cancels it.
                animator.start();
            }
        }
    }

    // =========================================================================
    // float — hairline calculado del tamaño total
    private final float hairline;

    // float — inset calculado del tamaño total (ringBounds y radio del marco)
    private final float inset;

    // float — strokeWidth calculado del tamaño total
    private final float strokeWidth;

    // float — tickWidth de la línea horizontal
    private final float tickWidth;

    // =========================================================================
    // float — bandTop calculado
    private final float bandTop;

    // float — bandLeft calculado
    private final float bandLeft;

    // float — frameWidth calculado
    private final float frameWidth;

    // =========================================================================
    // Ring
    // float — ringRadius (radio del anillo)
    private final float ringRadius;

    // float — dotRadius (círculo central relleno)
    private final float dotRadius;

    // float — center calculado
    private final float center;

    // =========================================================================
    // Línea horizontal
    // float — lineStartX
    private final float lineStartX;

    // float — lineEndX
    private final float lineEndX;

    // float — lineY
    private final float lineY;

    // =========================================================================
    // Barra vertical
    // float — barRight
    private final float barRight;

    // float — barBottom
    private final float barBottom;

    // float — barHeight (altura máxima de la barra animada)
    private final float barHeight;

    // =========================================================================
    // float — outerEdge (borde exterior del marco)
    private final float outerEdge;

    // float — innerEdge (alto del marco)
    private final float innerEdge;

    // =========================================================================
    // Camara
    // float — cameraDepth calculado
    private final float cameraDepth;

    // =========================================================================
    // Bounds — calculados una sola vez
    // float — boundSize (límite exterior de ringBounds)
    private final float boundSize;

    // RectF pre-calculados para reutilizar en onDraw
    private final RectF ringBounds;
    private final RectF frameBounds;
    private final RectF barBounds;
    private final RectF rightClip;
    private final RectF leftClip;
    private final RectF topClip;
    private final RectF bottomClip;
    private final RectF horizontalArcBounds;
    private final RectF verticalArcBounds;
    private final RectF barFillBounds;
    /** float. Tamaño total de la vista en px. */
    private final float size;
    /** Paint para todos los draws. */
    private final Paint paint;
    /** Camera3D para efecto de perspectiva. */
    private final Camera camera;
    /** float. Progreso normalizado 0.0–1.0. */
    private float progress;
    /** float. Rotación X en grados. */
    private float tiltX;
    /** float. Rotación Y en grados. */
    private float tiltY;
    /** float. Rotación Z en grados. */
    private float tiltZ;
    /** AnimatorSet — animación de entrada. */
    private AnimatorSet introAnimator;
    /** Indica si la animación de entrada sigue activa. */
    private boolean intro;

    /**
     * Constructor.
     * Calcula todas las dimensiones en base al tamaño total proporcionado.
     * Programa la animación de introducción.
     *
     * @param context     contexto de Android.
     * @param totalSize px. Tamaño del Bitmap/View cuadrado.
     */
    public RotatingRingView(Context context, int totalSize) {
        super(context);
        this.intro = true;
        this.size = (float) totalSize;
        // 1 is View.LAYER_TYPE_SOFTWARE, so this view draws into a software layer.
        setLayerType(1, null);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.camera = new Camera();
        // Depth scales with size so the perspective looks the same at any size; at size 204 this
        // is about -2.83.
        this.cameraDepth = (-this.size) / 72.0f;
        // Each dimension is a fixed fraction of size. At size 204 they come out whole: hairline 2,
        // inset 3, stroke 6, tick 8, bandTop 42, bandLeft 66, frameWidth 84, dot 96, ring 99,
        // center 102, barHeight 120, barBottom 162, outerEdge 198.
        this.hairline = this.size * 0.009803922f;
        this.inset = this.size * 0.014705882f;
        this.strokeWidth = this.size * 0.029411765f;
        this.tickWidth = this.size * 0.039215688f;
        this.bandTop = this.size * 0.20588236f;
        this.bandLeft = this.size * 0.32352942f;
        this.frameWidth = this.size * 0.4117647f;
        this.lineStartX = this.size * 0.46078432f;
        this.dotRadius = this.size * 0.47058824f;
        this.ringRadius = this.size * 0.4852941f;
        this.center = this.size * 0.5f;
        this.lineEndX = this.size * 0.5392157f;
        this.barHeight = this.size * 0.5882353f;
        this.innerEdge = this.size * 0.64705884f;
        this.barRight = this.size * 0.6764706f;
        this.lineY = this.size * 0.6960784f;
        this.barBottom = this.size * 0.7941176f;
        this.outerEdge = this.size * 0.9705882f;
        this.boundSize = this.size * 0.9852941f;
        // Square of the ring circle: center ± ringRadius equals inset and boundSize (3..201 at
        // size 204). The progress arc therefore lies on the background ring.
        this.ringBounds = new RectF(this.inset,
                this.inset,
                this.boundSize,
                this.boundSize);
        // The stroke is removed from the path size so the outer edge of the stroke spans
        // frameWidth × innerEdge. At size 204 the rect is 63..141 × 39..165.
        float frameHalf = (this.frameWidth - this.strokeWidth) / 2.0f;
        float frameHalfY = (this.innerEdge - this.strokeWidth) / 2.0f;
        this.frameBounds = new RectF(this.center - frameHalf, this.center - frameHalfY, this.center + frameHalf, this.center + frameHalfY);
        // barBottom - bandTop equals barHeight (162 - 42 = 120), so a full fill reaches the top of
        // the bar exactly.
        this.barBounds = new RectF(this.bandLeft, this.bandTop, this.barRight, this.barBottom);
        // Going by the coordinates, rightClip covers the lower half, leftClip the right half,
        // topClip the upper half and bottomClip the left half. Each spans strokeWidth..outerEdge.
        this.rightClip = new RectF(this.strokeWidth, this.center, this.outerEdge, this.outerEdge);
        this.leftClip = new RectF(this.center, this.strokeWidth, this.outerEdge, this.outerEdge);
        this.topClip = new RectF(this.strokeWidth, this.strokeWidth, this.outerEdge, this.center);
        this.bottomClip = new RectF(this.strokeWidth, this.strokeWidth, this.center, this.outerEdge);
        this.horizontalArcBounds = new RectF();
        this.verticalArcBounds = new RectF();
        this.barFillBounds = new RectF();
        // Deferred with post so the animators are built and started from the message queue after
        // the constructor returns.
        post(new Runnable() {
            @Override
            public void run() {
                RotatingRingView.this.startIntroAnimation();
            }
        });
    }

    /**
     * Ajusta los valores de inclinación directamente (sin animación) con progreso completo.
     * Cada valor se divide por maxExpectedValue, se limita a 1 y se escala a 45°.
     *
     * @param x                valor X.
     * @param y                valor Y.
     * @param z                valor Z.
     * @param maxExpectedValue máximo esperado para la normalización.
     * @param totalMs          duración total en ms (no usado).
     */
    public void finish(int x, int y, int z, int maxExpectedValue, long totalMs) {
        // The tilt ratios are capped only at 1, so at most 45°; negative inputs give negative
        // tilts. Example: x = 50, max = 100 gives 22.5°. The intro flag and the intro animation
        // are left as they are.
        this.progress = 1.0f;
        float clampedX = Math.min(((float) x) / ((float) maxExpectedValue), 1.0f);
        this.tiltX = 45.0f * clampedX;
        float clampedY = Math.min(((float) y) / ((float) maxExpectedValue), 1.0f);
        this.tiltY = 45.0f * clampedY;
        float clampedZ = Math.min(((float) z) / ((float) maxExpectedValue), 1.0f);
        this.tiltZ = 45.0f * clampedZ;
        invalidate();
    }

    /**
     * Actualiza inclinación y progreso.
     * Durante intro: la cancela si progress > 0.1f; si sigue activa, no hace nada.
     * Post-intro: aplica tilts e invalida solo si el progreso cambió.
     *
     * @param x        valor X.
     * @param y        valor Y.
     * @param z        valor Z.
     * @param maxValue máximo esperado.
     * @param progress progreso actual.
     */
    public void updateProgress(int x, int y, int z, int maxValue, float progress) {
        // The intro ends only once progress exceeds 0.1 and the animator exists. Until then every
        // call is ignored.
        if (this.intro && this.introAnimator != null && progress > 0.1f) {
            this.intro = false;
            this.introAnimator.cancel();
        }
        if (this.intro) {
            return;
        }
        // Tilts are always stored. A redraw is requested only when progress moves more than 0.01,
        // so a tilt-only change shows on the next redraw.
        float clampedX = Math.min(((float) x) / ((float) maxValue), 1.0f);
        this.tiltX = 45.0f * clampedX;
        float clampedY = Math.min(((float) y) / ((float) maxValue), 1.0f);
        this.tiltY = 45.0f * clampedY;
        float clampedZ = Math.min(((float) z) / ((float) maxValue), 1.0f);
        this.tiltZ = 45.0f * clampedZ;
        if (Math.abs(this.progress - progress) > 0.01f) {
            this.progress = progress;
            invalidate();
        }
    }

    /** Setter de tilt Z: escala value a grados (×45) + invalidate. */
    public void setPz(float value) {
        // Progress also becomes |value|, so this setter moves the arc and the bar too. Example:
        // -0.7 gives a tilt of -31.5° and progress 0.7.
        this.progress = Math.abs(value);
        this.tiltZ = 45.0f * value;
        invalidate();
    }

    /** Setter de tilt X: escala value a grados (×45) + invalidate. */
    public void setPx(float value) {
        this.progress = Math.abs(value);
        this.tiltX = 45.0f * value;
        invalidate();
    }

    /** Setter de tilt Y: escala value a grados (×45) + invalidate. */
    public void setPy(float value) {
        this.progress = Math.abs(value);
        this.tiltY = 45.0f * value;
        invalidate();
    }

    /** Resetea todos los valores de inclinación y progreso a cero. */
    public void reset() {
        this.progress = 0.0f;
        this.tiltX = 0.0f;
        this.tiltY = 0.0f;
        this.tiltZ = 0.0f;
        invalidate();
    }

    private void startIntroAnimation() {
        // ObjectAnimator resolves a setter from each property name at run time, so these names
        // must stay in step with a setter.
        ObjectAnimator pxOut = ObjectAnimator.ofFloat(this, "px", new float[]{0.0f, -0.7f});
        pxOut.setDuration(400L);
        pxOut.setStartDelay(600L);
        ObjectAnimator pxIn = ObjectAnimator.ofFloat(this, "px", new float[]{-0.7f, 0.0f});
        pxIn.setDuration(400L);
        pxIn.setStartDelay(200L);
        ObjectAnimator pyOut = ObjectAnimator.ofFloat(this, "py", new float[]{0.0f, -0.7f});
        pyOut.setDuration(400L);
        pyOut.setStartDelay(600L);
        ObjectAnimator pyIn = ObjectAnimator.ofFloat(this, "py", new float[]{-0.7f, 0.0f});
        pyIn.setDuration(400L);
        pyIn.setStartDelay(200L);
        ObjectAnimator pzOut = ObjectAnimator.ofFloat(this, "pz", new float[]{0.0f, 0.7f});
        pzOut.setDuration(400L);
        pzOut.setStartDelay(600L);
        ObjectAnimator pzIn = ObjectAnimator.ofFloat(this, "pz", new float[]{0.7f, 0.0f});
        pzIn.setDuration(400L);
        pzIn.setStartDelay(200L);
        this.introAnimator = new AnimatorSet();
        // One cycle is three axes × (600 + 400 + 200 + 400) ms = 4800 ms.
        this.introAnimator.playSequentially(pxOut, pxIn, pyOut, pyIn, pzOut, pzIn);
        this.introAnimator.addListener(new IntroAnimationListener());
        this.introAnimator.start();
    }

    /** Sin dependencias, no requiere release. */
    public void release() {
    }

    /**
     * Dibuja el indicador con efecto 3D:
     * <ol>
     *   <li>Anillo de fondo, arco de progreso y círculo central.</li>
     *   <li>Capa rotada con la cámara que contiene:
     *       <ul>
     *         <li>Marco redondeado</li>
     *         <li>Barra y su relleno (progreso vertical)</li>
     *         <li>Línea horizontal</li>
     *       </ul>
     *   </li>
     *   <li>Elipses o líneas hairline según la inclinación.</li>
     * </ol>
     *
     * @param canvas Canvas para dibujar.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half-height of the horizontal axis oval. At size 204 and 45° it is about 102 × 0.707 ≈
        // 72. A negative tilt flips the sign, and the sign picks the clip half.
        float innerSpread = this.center * ((float) Math.sin(Math.toRadians(this.tiltX)));
        float innerSpreadY = this.center * ((float) Math.sin(Math.toRadians(this.tiltY)));
        canvas.save();
        // An opaque grey. -1 is opaque white, Integer.MAX_VALUE is white at half alpha, and
        // 1090519039 is white at quarter alpha.
        this.paint.setColor(-4933701);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        canvas.drawCircle(this.center, this.center, this.ringRadius, this.paint);
        // No progress arc is drawn while the intro runs.
        if (!this.intro) {
            this.paint.setColor(-1);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeCap(Paint.Cap.ROUND);
            this.paint.setStrokeWidth(this.strokeWidth);
            float sweepAngle = this.progress * 180.0f;
            // The arc is centered on 12 o'clock (-90°) and grows both ways. At 0.5 it runs from 9
            // through 12 to 3 o'clock; at 1 it is a full circle.
            canvas.drawArc(this.ringBounds, (-90.0f) - sweepAngle, sweepAngle * 2.0f, false, this.paint);
        }
        this.paint.setColor(1090519039);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(this.center, this.center, this.dotRadius, this.paint);
        canvas.restore();
        this.paint.setColor(Integer.MAX_VALUE);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.hairline);
        this.horizontalArcBounds.left = this.strokeWidth;
        this.horizontalArcBounds.top = this.center - innerSpread;
        this.horizontalArcBounds.right = this.outerEdge;
        this.horizontalArcBounds.bottom = this.center + innerSpread;
        this.verticalArcBounds.left = this.center - innerSpreadY;
        this.verticalArcBounds.top = this.strokeWidth;
        this.verticalArcBounds.right = this.center + innerSpreadY;
        this.verticalArcBounds.bottom = this.center + this.dotRadius;
        // This first pass is drawn before the camera layer, so the frame paints over it; the other
        // half is drawn afterwards. Below API 26 this pass is skipped.
        if (Build.VERSION.SDK_INT >= 26) {
            // Under one hairline the oval would collapse, so a straight axis line is drawn at the
            // end instead.
            if (Math.abs(innerSpread) >= this.hairline) {
                canvas.save();
                canvas.rotate(-this.tiltZ, this.center, this.center);
                canvas.clipRect(innerSpread > 0.0f ? this.topClip : this.rightClip);
                canvas.drawOval(this.horizontalArcBounds, this.paint);
                canvas.restore();
            }
            if (Math.abs(innerSpreadY) >= this.hairline) {
                canvas.save();
                canvas.rotate(-this.tiltZ, this.center, this.center);
                canvas.clipRect(innerSpreadY > 0.0f ? this.bottomClip : this.leftClip);
                canvas.drawOval(this.verticalArcBounds, this.paint);
                canvas.restore();
            }
        }
        canvas.save();
        // Translating to the center and back makes the camera rotation pivot on the view center.
        canvas.translate(this.center, this.center);
        // Camera save/restore discards this frame's rotations, so they do not pile up across
        // draws.
        this.camera.save();
        this.camera.rotateX(-this.tiltX);
        this.camera.rotateY(this.tiltY);
        this.camera.rotateZ(this.tiltZ);
        this.camera.setLocation(0.0f, 0.0f, this.cameraDepth);
        this.camera.applyToCanvas(canvas);
        this.camera.restore();
        canvas.translate(-this.center, -this.center);
        this.paint.setColor(-1);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        canvas.drawRoundRect(this.frameBounds, this.strokeWidth + this.inset, this.strokeWidth + this.inset, this.paint);
        this.paint.setColor(-4933701);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(this.barBounds, this.strokeWidth, this.strokeWidth, this.paint);
        this.paint.setColor(Integer.MAX_VALUE);
        this.paint.setStyle(Paint.Style.FILL);
        this.barFillBounds.left = this.bandLeft;
        // The fill rises from barBottom. Progress 1 reaches bandTop; values above 1, possible
        // through the tilt setters, go past it.
        this.barFillBounds.top = this.barBottom - (this.progress * this.barHeight);
        this.barFillBounds.right = this.barRight;
        this.barFillBounds.bottom = this.barBottom;
        canvas.drawRoundRect(this.barFillBounds, 0.0f, 0.0f, this.paint);
        this.paint.setColor(-1);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(this.tickWidth);
        canvas.drawLine(this.lineStartX, this.lineY, this.lineEndX, this.lineY, this.paint);
        canvas.restore();
        this.paint.setColor(Integer.MAX_VALUE);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.hairline);
        if (Math.abs(innerSpread) >= this.hairline) {
            canvas.save();
            canvas.rotate(-this.tiltZ, this.center, this.center);
            // Below API 26 this pass is unclipped and draws the whole oval.
            if (Build.VERSION.SDK_INT >= 26) {
                canvas.clipRect(innerSpread > 0.0f ? this.rightClip : this.topClip);
            }
            canvas.drawOval(this.horizontalArcBounds, this.paint);
            canvas.restore();
        }
        if (Math.abs(innerSpreadY) >= this.hairline) {
            canvas.save();
            canvas.rotate(-this.tiltZ, this.center, this.center);
            if (Build.VERSION.SDK_INT >= 26) {
                canvas.clipRect(innerSpreadY > 0.0f ? this.leftClip : this.bottomClip);
            }
            canvas.drawOval(this.verticalArcBounds, this.paint);
            canvas.restore();
        }
        canvas.save();
        // The axis ovals and lines turn against tiltZ so they follow the camera's Z rotation.
        canvas.rotate(-this.tiltZ, this.center, this.center);
        this.paint.setColor(Integer.MAX_VALUE);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.hairline);
        if (Math.abs(innerSpreadY) < this.hairline) {
            canvas.drawLine(this.center, this.strokeWidth, this.center, this.outerEdge, this.paint);
        }
        if (Math.abs(innerSpread) < this.hairline) {
            canvas.drawLine(this.strokeWidth, this.center, this.outerEdge, this.center, this.paint);
        }
        canvas.restore();
    }
}
