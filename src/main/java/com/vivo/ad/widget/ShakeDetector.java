/*
 * Turns accelerometer and orientation sensor events into a shake or swing gesture and reports it
 * through a Callback. onSensorChanged sends accelerometer samples to handleAccelerometer, which
 * keeps a throttled rate of acceleration change. It sends orientation samples to
 * handleOrientation, which records a starting angle per axis and the extreme angles reached on
 * each side of it. Gesture type 7 compares only the farthest clockwise X peak with angleThreshold,
 * can fire again after a delay and cancels when the device swings back. Other types combine
 * per-axis spans, fire once and then unregister. The angle fields are shared by all methods, use
 * Double.MAX_VALUE to mean "not yet recorded", and events are handled only after start and
 * setListening(true).
 */
package com.vivo.ad.widget;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.vivo.ad.model.AnimationConfig;
import com.vivo.mobilead.util.NumberUtil;
import com.vivo.mobilead.util.VOpenLog;

public class ShakeDetector implements SensorEventListener {

    /* ------------------------ Z 轴角度 ------------------------ */
    private double originZ = Double.MAX_VALUE;
    /**
     * Last accepted Z angle; a sample is dropped when all three axes moved less than 2 degrees
     * from these last values.
     */
    public double lastZ = Double.MAX_VALUE;
    /**
     * Largest folded Z swing so far, the larger of maxPosZ and maxNegZ; reset does not clear it,
     * so it grows over the object's whole life.
     */
    public double spanZ = 0.0;
    /**
     * Largest folded Z deviation classified as positive by isNegativeDelta.
     */
    public double maxPosZ = 0.0;
    public double maxNegZ = 0.0;
    /**
     * Extreme Z angle on the counter-clockwise side of originZ (peakZ1) and on the clockwise side
     * (peakZ2), each Double.MAX_VALUE until recorded.
     */
    public double peakZ1 = Double.MAX_VALUE;
    public double peakZ2 = Double.MAX_VALUE;
    /**
     * Set by start and cleared by stop and reset; start reads it only when context is null.
     */
    private volatile boolean registered;
    /* ------------------------ Y 轴角度 ------------------------ */
    private double originY = Double.MAX_VALUE;
    public double lastY = Double.MAX_VALUE;
    /**
     * Largest folded Y swing so far, kept across reset like spanZ.
     */
    public double spanY = 0.0;
    public double maxPosY = 0.0;
    public double maxNegY = 0.0;
    /**
     * Counter-clockwise (peakY1) and clockwise (peakY2) extreme Y angles relative to originY,
     * Double.MAX_VALUE until seen.
     */
    public double peakY1 = Double.MAX_VALUE;
    public double peakY2 = Double.MAX_VALUE;
    /* ------------------------ X 轴角度 ------------------------ */
    private double originX = Double.MAX_VALUE;
    public double lastX = Double.MAX_VALUE;
    /**
     * Largest X swing so far; measureLastDelta, measureSwing and updateSpanX each raise it, and
     * getRate* return it while the ranges are unset.
     */
    public double spanX = 0.0;
    public double maxPosX = 0.0;
    public double maxNegX = 0.0;
    /**
     * For gesture type 7, peakX2 holds the farthest clockwise angle, and peakX1 holds the point
     * the device swung back to.
     */
    public double peakX1 = Double.MAX_VALUE;
    public double peakX2 = Double.MAX_VALUE;

    /* ------------------------ 配置 ------------------------ */
    // 加速度变化率阈值
    private double triggerRate = 10;

    /* ---- 角度阈值 ---- */
    private double angleThreshold = 15;
    /**
     * -1.0 means unset; while either minimum is -1.0, isRangeUnset is true and detection uses the
     * X-only path.
     */
    private double minPrimaryRate = -1.0;
    private double minSecondaryRate = -1.0;
    /**
     * For type 7, a distance of at least this many degrees between peakX1 and peakX2 after a
     * trigger cancels the gesture.
     */
    private double cancelAngle = 5;
    /**
     * The post-trigger maxRate must reach this value before a type-7 cancel is considered.
     */
    private double minSwing = 5;
    /**
     * Orientation state is re-seeded once more than this many ms have passed since the last reset,
     * so a swing must finish inside this window.
     */
    private long resetDelay = 500L;
    /**
     * Accelerometer samples that arrive sooner than this many ms after the last accepted one are
     * skipped.
     */
    private long sampleInterval = 100L;


    /* ------------------------ 状态 ------------------------ */
    private SensorManager sensorManager;
    private Context context;

    // 加速度
    private long lastSampleTime;
    /**
     * The very first accelerometer sample only seeds lastAccel*; reset never sets this back to
     * true.
     */
    private boolean firstSample = true;
    /**
     * Rate from the latest accepted accelerometer sample; reset zeroes it, so a trigger needs a
     * fresh sample.
     */
    private double currentRate = 0.0;
    /**
     * Highest rate seen since construction, never cleared.
     */
    private double peakRate = 0.0;
    /**
     * Highest rate since the last type-7 trigger; it is zeroed on trigger and on cancel and gates
     * cancellation through minSwing.
     */
    private double maxRate = 0.0;

    // 角度
    private long lastResetTime;
    /**
     * When true, the next orientation sample becomes the origin for all three axes.
     */
    private boolean firstOrient = true;
    private String label = StringDecryptorKt.decode(new byte[]{}, 124);
    /**
     * Mode 2 loosens the multi-axis trigger rules in onSensorChanged.
     */
    private int mode = 1;
    /**
     * 7 selects the repeatable X-only path; any other value uses the one-shot path.
     */
    private int gestureType = 4;
    /**
     * True from a type-7 trigger until a cancel or until gestureCooldown expires in
     * handleOrientation; while true, no further type-7 trigger fires.
     */
    private boolean inGesture = false;

    // 监听 / 启用
    private boolean listening = false;
    private boolean enabled;

    // 类型 7 触发后的冷却
    private long lastGestureTime = 0;
    /**
     * handleOrientation ends inGesture and resets the angles once this many ms have passed since
     * the last type-7 trigger.
     */
    private long gestureCooldown = 1000; // 1秒冷却时间，可调

    /**
     * Rates A, C and B captured in dispatchTrigger and returned by getSnapshot* for types other
     * than 7.
     */
    private double snapshotAngleX = 0;
    private double snapshotAngleY = 0;
    private double snapshotSpan = 0;
    /**
     * Angle reported by the last type-7 trigger; it is stored only when a callback is set.
     */
    private double shakeValue = 0;

    /* ------------------------ 回调 ------------------------ */
    public interface Callback {
        /**
         * 当满足触发条件时回调
         *
         * @param type  手势类型
         * @param angle 触发时的角度幅度
         * @param rate  当前加速度变化率
         */
        void onTrigger(int type, double angle, double rate);

        /**
         * 当摇一摇被取消时回调
         */
        void onCancel();
    }

    /**
     * May be null; every call site checks it first.
     */
    private Callback callback;

    public ShakeDetector(Context ctx) {
        // Only stored here; start uses it to look up the SensorManager.
        this.context = ctx;
    }

    /* =======================================================
     * 1. SensorEventListener
     * ======================================================= */

    /**
     * 将角度值规约到 0‒180 区间（min(a,360‑a)）
     */
    private double foldAngle(double angle) {
        // Java % keeps the sign of the dividend, so abs is needed: -200 gives 200, which folds to
        // 360-200 = 160, and 370 gives 10.
        angle = Math.abs(angle % 360);          // 0‑360
        return angle > 180 ? 360 - angle : angle;
    }

    @Override
    public void onSensorChanged(SensorEvent ev) {
        // Events that arrive while listening is false are dropped, even when the listener is
        // registered.
        if (!listening) return;
        if (ev == null || ev.sensor == null || ev.values == null) return;

        // Detection below runs after either kind of event, using whatever state both handlers have
        // built so far.
        if (ev.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            handleAccelerometer(ev);
        } else if (ev.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            handleOrientation(ev, gestureType);
        }

        /* ---------- 类型 7 触发 ---------- */
        if (gestureType == 7) {
            // Type 7 measures only the short-way distance from originX to peakX2; the call also
            // raises spanX.
            double curCount = measureLastDelta();
            boolean angleEnough = curCount > angleThreshold;

            // 触发后回摆超过 cancelAngle 则取消
            if (!NumberUtil.isEqual(this.peakX1, Double.MAX_VALUE)
                    && !NumberUtil.isEqual(this.peakX2, Double.MAX_VALUE)
                    && maxRate >= minSwing) {

                // A cancel needs both X peaks and a post-trigger rate of at least minSwing; the
                // peak distance is taken the short way round, e.g. peaks 10 and 350 give |diff|
                // 340, so the distance is 360-340 = 20.
                double diff = peakX2 - peakX1;
                if ((Math.abs(diff) >= 180.0)) {
                    if (360 - Math.abs(peakX2 - peakX1) >= cancelAngle) {
                        // Cancelling clears the angles so the next swing starts from a fresh
                        // origin, and it returns before the trigger check.
                        inGesture = false;
                        reset();
                        maxRate = 0.0; // 重置 maxRate
                        if (callback != null) callback.onCancel();
                        return;
                    }
                } else {
                    if (Math.abs(peakX2 - peakX1) >= cancelAngle) {
                        inGesture = false;
                        reset();
                        maxRate = 0;
                        if (callback != null) callback.onCancel();
                        return;
                    }
                }
            }

            // A trigger needs the rate threshold, enough angle, no active gesture and more than
            // 1000 ms since the previous type-7 trigger.
            if (currentRate >= triggerRate && angleEnough && !inGesture && System.currentTimeMillis() - this.lastGestureTime > 1000) {
                lastGestureTime = System.currentTimeMillis();
                inGesture = true;
                maxRate = 0;
                if (callback != null) {
                    shakeValue = curCount;
                    callback.onTrigger(gestureType, curCount, this.currentRate);
                }
            }

            // Type 7 never reaches the multi-axis logic and never calls stop, so it keeps
            // listening after each trigger.
            return;
        }

        /* ---------- 其他类型 ---------- */
        if (isRangeUnset()) {
            // With the ranges unset, only the X swing is considered.
            double spanX = measureSwing();
            double xCount = spanX;
            boolean shakeOK = xCount > angleThreshold; // 角度阈值

            if (shakeOK) {

                // The debug line is built and logged only when the swing passes angleThreshold.
                String debug = String.format(StringDecryptorKt.decode(new byte[]{}, 156),
                        peakX1, originX, peakX2);
                VOpenLog.d(XorDecoder.decode(new byte[]{}, 216), debug); // 打印

            }

            // dispatchTrigger resets and unregisters, so this path fires at most once per start.
            if (currentRate >= triggerRate && shakeOK) {
                dispatchTrigger(gestureType, spanX, currentRate);
            }
        } else {
            // 统计各轴的摆动幅度
            computeYSpan();
            // These three calls refresh maxPos/maxNeg for every axis before the combined rates are
            // read.
            computeZSpan();
            computeXSpan();

            // The rates weight Z by 1/4 and Y by 1/2 against X, e.g. spans Z 80, X 15, Y 40 give B
            // = max(20, 15, 20) = 20.
            double rateB = getRateB();
            double rateA = getRateA();
            double rateC = getRateC();

            // Any rate below 0.5, including 0 before the first accepted accelerometer sample or
            // after a reset, returns without triggering.
            long currentRateRound = Math.round(currentRate);//四舍五入
            if (currentRateRound == 0) {//当前速度为0，则不触发
                return;
            }

            // 模式 2：加速度达标即触发
            if (currentRate >= triggerRate && getMode() == 2) {
                // In mode 2, reaching triggerRate fires regardless of angle, reporting rate B.
                if (rateB == 0.0) {
                    rateB = getRateB();
                }
                dispatchTrigger(gestureType, rateB, currentRate);
                return;
            }

            boolean angleEnough = false;
            // 模式 2：任一方向达标即触发
            if (getMode() == 2) {
                // In mode 2, a single direction exceeding its minimum also fires, with no
                // triggerRate check.
                if (!NumberUtil.isEqual(rateA, Double.MAX_VALUE) && !NumberUtil.isEqual(rateC, Double.MAX_VALUE)) {
                    if (rateA > minPrimaryRate || rateC > minSecondaryRate) {
                        dispatchTrigger(gestureType, rateB, currentRate);
                        return;
                    }
                }
            }

            // Otherwise both directions must exceed their minimums and the rate must reach
            // triggerRate.
            if (!NumberUtil.isEqual(rateA, Double.MAX_VALUE) && !NumberUtil.isEqual(rateC, Double.MAX_VALUE)) {
                if (rateA > minPrimaryRate && rateC > minSecondaryRate) {
                    angleEnough = true;
                }
            }

            if (currentRate >= triggerRate && angleEnough) {
                dispatchTrigger(gestureType, rateB, currentRate);
            }
        }
    }

    /**
     * 记录快照、重置状态、回调并停止监听
     */
    private void dispatchTrigger(int type, double angle, double rate) {
        // The span fields read here are not cleared by reset, so the snapshots cover every swing
        // since construction.
        snapshotSpan = getRateB();
        snapshotAngleX = getRateA();
        snapshotAngleY = getRateC();
        // State is cleared before the callback runs, and stop comes after it, so a new start is
        // needed to detect again.
        reset();
        if (callback != null) {
            callback.onTrigger(type, angle, rate);
        }
        stop();
    }

    @Override
    public void onAccuracyChanged(Sensor s, int acc) { /* 忽略 */
    }

    /* =======================================================
     * 2. 加速度处理
     * ======================================================= */
    private float lastAccelX, lastAccelY, lastAccelZ;

    private void handleAccelerometer(SensorEvent e) {
        // The wall clock is used both for throttling and for comparison with lastGestureTime.
        long now = System.currentTimeMillis();
        long dt = now - lastSampleTime;
        // This uses the previous currentRate before the throttle check, so maxRate can grow even
        // on samples that are skipped.
        if (inGesture && lastSampleTime >= lastGestureTime) {
            if (currentRate > maxRate) {
                maxRate = currentRate; // 记录触发后的最大加速度变化率
            }
        }
        // Samples inside sampleInterval are skipped; the dt <= 0 check also rejects a clock step
        // backwards when sampleInterval is 0 or negative.
        if (dt < sampleInterval) return;
        if (dt <= 0) return;

        lastSampleTime = now;
        float axNow = e.values[0];
        float ayNow = e.values[1];
        float azNow = e.values[2];

        // The deltas are taken against the previous accepted sample, which is why the first sample
        // can only seed the values.
        float dx = axNow - lastAccelX;
        float dy = ayNow - lastAccelY;
        float dz = azNow - lastAccelZ;

        lastAccelX = axNow;
        lastAccelY = ayNow;
        lastAccelZ = azNow;

        if (firstSample) {
            firstSample = false;
            return;
        }

        // The rate is the magnitude of change per ms times 100, e.g. a change of (3, 4, 0) over
        // 100 ms gives magnitude 5 and rate 5.
        double mag = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double rate = (mag / dt) * 100.0;
        peakRate = Math.max(rate, peakRate);
        currentRate = rate;

        // After a type-7 trigger the rate also feeds maxRate, which decides whether a swing back
        // may cancel.
        if (inGesture && now >= lastGestureTime) {
            if (rate > maxRate) {
                maxRate = rate;
            }
        }
    }

    /* =======================================================
     * 3. 方向传感器处理
     * ======================================================= */

    private void handleOrientation(SensorEvent e, int gestureType) {
        float[] v = e.values;
        long now = System.currentTimeMillis();

        /* ---------- ① 先处理超时 / 手势状态 ---------- */
        if (gestureType == 7) {
            // While a type-7 gesture is active, the angles are kept until gestureCooldown passes
            // since the trigger, and then re-seeded.
            if (inGesture) {
                long now2 = System.currentTimeMillis();
                if (now2 - this.lastGestureTime > gestureCooldown) {
                    inGesture = false;
                    reset();
                    lastResetTime = now;
                }

            } else {
                // Otherwise the origin and peaks are re-seeded every resetDelay ms, so an
                // incomplete swing is discarded.
                if (now - lastResetTime > resetDelay) {
                    reset();
                    lastResetTime = now;
                }
            }
        } else {
            if (now - lastResetTime > resetDelay) {
                reset();
                lastResetTime = now;
            }
        }

        /* ---------- ② 首次采样 ---------- */
        if (firstOrient) {
            // The first sample after a reset only sets the origins and last values; peaks are
            // tracked from the next accepted sample.
            firstOrient = false;
            originX = wrapX(v[0]);
            originY = wrapY(v[1]);
            originZ = mapAxisZ(v[2]);
            lastX = originX;
            lastY = originY;
            lastZ = originZ;
            return;
        }

        /* ---------- ③ 常规采样 ---------- */
        double cxX = wrapX(v[0]);
        // Y is wrapped into 0..360, and Z is mapped to twice its raw scale by mapAxisZ.
        double cyY = wrapY(v[1]);
        double czZ = mapAxisZ(v[2]);

        // 忽略三轴相对上一采样变化都小于 2 度的采样
        if (Math.abs(cxX - lastX) < 2
                && Math.abs(cyY - lastY) < 2
                && Math.abs(czZ - lastZ) < 2) return;
        // The last values change only on accepted samples, so slow drift builds up until it
        // crosses 2 degrees from the last accepted angle.
        lastX = cxX;
        lastY = cyY;
        lastZ = czZ;

        // Type 7 tracks X alone with trackPeakXAlt; the others track all three axes.
        if (gestureType == 7) {
            trackPeakXAlt(cxX);
        } else {
            trackPeakX(cxX);
            trackPeakY(cyY);
            trackPeakZ(czZ);
        }

    }

    /* =======================================================
     * 4. 工具函数
     * ======================================================= */
    private void trackPeakY(double angle) {

        // With the origin in [0,180), angles in [origin, origin+180) are clockwise. peakY2 keeps
        // the largest of these, and a clockwise angle not above peakY2 becomes peakY1 if that is
        // still unset, e.g. origin 100 then 150 and 130 give peakY2 150 and peakY1 130.
        if (0 <= originY && originY < 180) {
            if (angle >= originY && angle < originY + 180) { // 顺时针区
                if (NumberUtil.isEqual(this.peakY2, Double.MAX_VALUE) || angle > this.peakY2) {
                    this.peakY2 = angle;
                    return;
                }
                if (!NumberUtil.isEqual(this.peakY1, Double.MAX_VALUE)) {
                    return;
                }
            } else { // 逆时针区
                // For a counter-clockwise angle, pickAngle keeps whichever of the angle and peakY1
                // is farther from the origin; if peakY1 stays unchanged and peakY2 is unset, the
                // angle goes into peakY2.
                if (!NumberUtil.isEqual(this.peakY1, Double.MAX_VALUE)) {
                    double pickY1Before = this.peakY1;
                    double pickY1After = pickAngle(angle, originY, pickY1Before);
                    this.peakY1 = pickY1After;
                    if (pickY1Before == pickY1After && NumberUtil.isEqual(this.peakY2, Double.MAX_VALUE)) {
                        this.peakY2 = angle;
                    }
                    return;
                }
            }
            this.peakY1 = angle;
        } else if (180 <= originY && originY < 360) {
            // With the origin in [180,360), angles in [origin-180, origin) are counter-clockwise;
            // peakY1 takes the first such angle or any smaller one, and an angle that is not
            // smaller fills an unset peakY2.
            if (angle >= originY - 180 && angle < originY) { // 逆时针区
                if (!NumberUtil.isEqual(this.peakY1, Double.MAX_VALUE) && !(angle < this.peakY1)) {
                    if (NumberUtil.isEqual(this.peakY2, Double.MAX_VALUE)) {
                        this.peakY2 = angle;
                    }
                    return;
                }
                this.peakY1 = angle;
            } else {// 顺时针区
                // A clockwise angle fills an unset peakY2; after that, pickAngle keeps the farther
                // of the two, and an unchanged peakY2 lets the angle fill an unset peakY1.
                if (NumberUtil.isEqual(this.peakY2, Double.MAX_VALUE)) {
                    this.peakY2 = angle;
                    return;
                }
                double pickY2Before = this.peakY2;
                double pickY2After = pickAngle(angle, originY, pickY2Before);
                this.peakY2 = pickY2After;
                if (pickY2Before == pickY2After) {
                    if (NumberUtil.isEqual(this.peakY1, Double.MAX_VALUE)) {
                        this.peakY1 = angle;
                    }
                } else {
                    return;
                }

            }

        }

    }


    private void updateSpanY(double angle, double foldAngle) {
        // isNegativeDelta maps the delta into (-180,180] first, so a delta of 300 counts as -60
        // and its folded size of 60 goes to maxNegY.
        boolean ism = isNegativeDelta(angle);
        if (ism) {
            maxNegY = Math.max(maxNegY, foldAngle);
        } else {
            maxPosY = Math.max(maxPosY, foldAngle);
        }
        spanY = Math.max(maxNegY, maxPosY);
    }

    private void trackPeakZ(double angle) {

        // Same rules as trackPeakY; a raw reading of exactly 90 maps to originZ 360, which matches
        // neither branch, so no Z peaks are recorded until the next reset.
        if (0 <= originZ && originZ < 180) {
            if (angle >= originZ && angle < originZ + 180) { // 顺时针区
                if (NumberUtil.isEqual(this.peakZ2, Double.MAX_VALUE) || angle > this.peakZ2) {
                    this.peakZ2 = angle;
                    return;
                }
                if (!NumberUtil.isEqual(this.peakZ1, Double.MAX_VALUE)) {
                    return;
                }
            } else { // 逆时针区
                if (!NumberUtil.isEqual(this.peakZ1, Double.MAX_VALUE)) {
                    double pickZ1Before = this.peakZ1;
                    double pickZ1After = pickAngle(angle, originZ, pickZ1Before);
                    this.peakZ1 = pickZ1After;
                    if (pickZ1Before == pickZ1After && NumberUtil.isEqual(this.peakZ2, Double.MAX_VALUE)) {
                        this.peakZ2 = angle;
                    }
                    return;
                }
            }
            this.peakZ1 = angle;
        } else if (180 <= originZ && originZ < 360) {
            if (angle >= originZ - 180 && angle < originZ) { // 逆时针区
                if (!NumberUtil.isEqual(this.peakZ1, Double.MAX_VALUE) && !(angle < this.peakZ1)) {
                    if (NumberUtil.isEqual(this.peakZ2, Double.MAX_VALUE)) {
                        this.peakZ2 = angle;
                    }
                    return;
                }
                this.peakZ1 = angle;
            } else {// 顺时针区
                if (NumberUtil.isEqual(this.peakZ2, Double.MAX_VALUE)) {
                    this.peakZ2 = angle;
                    return;
                }
                double pickZ2Before = this.peakZ2;
                double pickZ2After = pickAngle(angle, originZ, pickZ2Before);
                this.peakZ2 = pickZ2After;
                if (pickZ2Before == pickZ2After) {
                    if (NumberUtil.isEqual(this.peakZ1, Double.MAX_VALUE)) {
                        this.peakZ1 = angle;
                    }
                } else {
                    return;
                }

            }

        }

    }


    private void updateSpanZ(double angle, double foldAngle) {
        // Direction and folded size are handled as in updateSpanY, applied to the Z maxima.
        boolean ism = isNegativeDelta(angle);
        if (ism) {
            maxNegZ = Math.max(maxNegZ, foldAngle);
        } else {
            maxPosZ = Math.max(maxPosZ, foldAngle);
        }
        spanZ = Math.max(maxNegZ, maxPosZ);
    }

    private void updateSpanX(double angle, double foldAngle) {
        // Direction and folded size are handled as in updateSpanY, applied to the X maxima, which
        // also feed spanX.
        boolean ism = isNegativeDelta(angle);
        if (ism) {
            maxNegX = Math.max(maxNegX, foldAngle);
        } else {
            maxPosX = Math.max(maxPosX, foldAngle);
        }
        spanX = Math.max(maxPosX, maxNegX);
    }

    private void trackPeakX(double angle) {
        // Same zone and pick rules as trackPeakY, applied to the X angles.
        if (0 <= originX && originX < 180) {
            if (angle >= originX && angle < originX + 180) { // 顺时针区
                if (NumberUtil.isEqual(this.peakX2, Double.MAX_VALUE) || angle > this.peakX2) {
                    this.peakX2 = angle;
                    return;
                }
                if (!NumberUtil.isEqual(this.peakX1, Double.MAX_VALUE)) {
                    return;
                }
            } else { // 逆时针区
                if (!NumberUtil.isEqual(this.peakX1, Double.MAX_VALUE)) {
                    double pickX1Before = this.peakX1;
                    double pickX1After = pickAngle(angle, originX, pickX1Before);
                    this.peakX1 = pickX1After;
                    if (pickX1Before == pickX1After && NumberUtil.isEqual(this.peakX2, Double.MAX_VALUE)) {
                        this.peakX2 = angle;
                    }
                    return;
                }
            }
            this.peakX1 = angle;
        } else if (180 <= originX && originX < 360) {
            if (angle >= originX - 180 && angle < originX) { // 逆时针区
                if (!NumberUtil.isEqual(this.peakX1, Double.MAX_VALUE) && !(angle < this.peakX1)) {
                    if (NumberUtil.isEqual(this.peakX2, Double.MAX_VALUE)) {
                        this.peakX2 = angle;
                    }
                    return;
                }
                this.peakX1 = angle;
            } else {// 顺时针区
                if (NumberUtil.isEqual(this.peakX2, Double.MAX_VALUE)) {
                    this.peakX2 = angle;
                    return;
                }
                double pickX2Before = this.peakX2;
                double pickX2After = pickAngle(angle, originX, pickX2Before);
                this.peakX2 = pickX2After;
                if (pickX2Before == pickX2After) {
                    if (NumberUtil.isEqual(this.peakX1, Double.MAX_VALUE)) {
                        this.peakX1 = angle;
                    }
                } else {
                    return;
                }

            }

        }

    }

    private void trackPeakXAlt(double baseAngle) {
        // Unlike trackPeakX, a swing back is recorded here as the return point instead of the
        // farthest counter-clockwise angle.
        if (0 <= originX && originX < 180) {
            if (baseAngle >= originX && baseAngle < originX + 180) { // 顺时针区
                if (NumberUtil.isEqual(this.peakX2, Double.MAX_VALUE)) {
                    this.peakX2 = baseAngle;
                    return;
                }
                // A clockwise angle beyond peakX2 extends it; a clockwise angle at or before it
                // becomes peakX1, the point the device swung back to.
                if (baseAngle > this.peakX2) {
                    this.peakX2 = baseAngle;
                    return;
                }
                if (NumberUtil.isEqual(this.peakX2, Double.MAX_VALUE)) return;
                this.peakX1 = baseAngle;
            } else {// 逆时针区
                // Entering the counter-clockwise zone before any clockwise peak clears peakX1;
                // after one, peakX1 is set to the origin itself, so the cancel distance becomes
                // origin to peakX2.
                if (NumberUtil.isEqual(this.peakX2, Double.MAX_VALUE)) {
                    this.peakX1 = Double.MAX_VALUE;
                    return;
                }
                this.peakX1 = originX;
            }
        } else if (180 <= originX && originX < 360) {
            if (baseAngle >= originX - 180 && baseAngle < originX) { // 逆时针区
                if (NumberUtil.isEqual(this.peakX2, Double.MAX_VALUE)) {
                    this.peakX1 = Double.MAX_VALUE;
                    return;
                }
                this.peakX1 = originX;
            } else {// 顺时针区
                if (NumberUtil.isEqual(this.peakX2, Double.MAX_VALUE)) {
                    this.peakX2 = baseAngle;
                    return;
                }
                if (NumberUtil.isEqual(this.peakX2, Double.MAX_VALUE)) return;
                // With the origin in [180,360), clockwise angles use pickAngle to keep the farther
                // peakX2, and an unchanged peakX2 fills an unset peakX1.
                double pickX2Before = this.peakX2;
                double pickX2After = pickAngle(baseAngle, originX, pickX2Before);
                this.peakX2 = pickX2After;
                if (pickX2Before != pickX2After) return;
                if (!NumberUtil.isEqual(this.peakX1, Double.MAX_VALUE)) return;
                this.peakX1 = baseAngle;
            }

        }
    }

    private boolean isNegativeDelta(double delta) {
        double deltaExp = 360.0;
        // Adding 360 keeps differences of two 0..360 angles non-negative before the modulo; e.g.
        // -30 gives 330, then -30, so it is negative, while exactly 180 counts as positive.
        double adjusted = (delta + deltaExp) % 360.0;
        if (adjusted > 180.0) {
            adjusted -= 360.0;
        }
        return adjusted < 0;
    }

    // X 轴 0–360
    private double wrapX(double deg) {
        // Adding 720 keeps inputs down to -720 non-negative before the modulo, e.g. -30 becomes
        // 330.
        return (deg + 360.0 * 2.0) % 360.0;
    }

    // Y 轴 0–360
    private double wrapY(double deg) {
        // Adding 360 covers inputs down to -360, e.g. -90 becomes 270.
        return (deg + 360.0) % 360.0;
    }

    /* Z 轴：将 -90‒90 线性映射到 0‒360 */
    private double mapAxisZ(double theta) {
        double defaultAxisZ = -90;
        int cycle = 180;
        int baseMid = 0;
        int radius = 360;
        // Maps -90 to 0, 0 to 180 and 90 to 360, so a Z change of 1 degree becomes 2.
        return (theta - defaultAxisZ) / cycle * radius + baseMid;
    }

    /**
     * 比较 {@code base} 与 {@code fallback} 到 {@code ref} 的最短圆周距离，
     * 返回距离更大者；距离相同时返回 {@code fallback}。
     */
    private double pickAngle(double base, double ref, double fallback) {
        // Each distance uses the short way round once the raw difference passes 180, e.g. base
        // 300, ref 100, fallback 150 give 160 against 50, so base is returned; base 10, ref 350,
        // fallback 330 tie at 20, so fallback is returned.
        double lenBase = Math.abs(base - ref);
        double lungBase = 360 - Math.abs(base - ref);

        double folka = Math.abs(fallback - ref);
        double folkaLun = 360 - Math.abs(fallback - ref);
        if (lenBase > 180) {
            return (lungBase > (folka > 180 ? folkaLun : folka)) ? base : fallback;
        }
        return (lenBase > (folka > 180 ? folkaLun : folka)) ? base : fallback;
    }

    /**
     * 重置内部状态
     */
    private void reset() {
        // 角度
        firstOrient = true;
        // Only the angle state and currentRate are cleared; registered is cleared without
        // unregistering, which only stop does. The spans, maxima, maxRate, peakRate and last
        // accelerometer values are kept.
        registered = false;

        originX = Double.MAX_VALUE;
        peakX1 = Double.MAX_VALUE;
        peakX2 = Double.MAX_VALUE;
        originY = Double.MAX_VALUE;
        peakY1 = Double.MAX_VALUE;
        peakY2 = Double.MAX_VALUE;
        originZ = Double.MAX_VALUE;
        peakZ1 = Double.MAX_VALUE;
        peakZ2 = Double.MAX_VALUE;
        lastX = Double.MAX_VALUE;
        lastY = Double.MAX_VALUE;
        lastZ = Double.MAX_VALUE;
        // 加速度

        currentRate = 0.0;
    }


    public void computeYSpan() {
        // With only peakY1, it is measured from the origin; with only peakY2, that is measured
        // from the origin; with neither, nothing changes.
        double delta = 0.0;
        if (NumberUtil.isEqual(this.peakY1, Double.MAX_VALUE) || NumberUtil.isEqual(this.peakY2, Double.MAX_VALUE)) {
            if (!NumberUtil.isEqual(this.peakY1, Double.MAX_VALUE)) {
                delta = peakY1 - originY;
                updateSpanY(delta, foldAngle(delta));
            }
            if (NumberUtil.isEqual(this.peakY2, Double.MAX_VALUE)) {
                return;
            }
        } else {
            // With both peaks, it measures origin to peakY1, then peakY1 to peakY2, then origin to
            // peakY2, and stops once maxPosY exceeds minPrimaryRate and maxNegY exceeds
            // minSecondaryRate.
            delta = peakY1 - originY;
            updateSpanY(delta, foldAngle(delta));
            if (maxPosY > minPrimaryRate && maxNegY > minSecondaryRate) {
                return;
            }
            delta = peakY2 - peakY1;
            updateSpanY(delta, foldAngle(delta));
            if (maxPosY > minPrimaryRate && maxNegY > minSecondaryRate) {
                return;
            }
        }
        delta = peakY2 - originY;
        updateSpanY(delta, foldAngle(delta));
    }

    public void computeZSpan() {
        double delta = 0.0;
        if (NumberUtil.isEqual(this.peakZ1, Double.MAX_VALUE) || NumberUtil.isEqual(this.peakZ2, Double.MAX_VALUE)) {
            if (!NumberUtil.isEqual(this.peakZ1, Double.MAX_VALUE)) {
                delta = peakZ1 - originZ;
                updateSpanZ(delta, foldAngle(delta));
            }
            if (NumberUtil.isEqual(this.peakZ2, Double.MAX_VALUE)) {
                return;
            }

        } else {
            // Same order as computeYSpan, but it stops once maxNegZ exceeds minPrimaryRate and
            // maxPosZ exceeds minSecondaryRate.
            delta = peakZ1 - originZ;
            updateSpanZ(delta, foldAngle(delta));
            if (maxNegZ > minPrimaryRate && maxPosZ > minSecondaryRate) {
                return;
            }

            delta = peakZ2 - peakZ1;
            updateSpanZ(delta, foldAngle(delta));
            if (maxNegZ > minPrimaryRate && maxPosZ > minSecondaryRate) {
                return;
            }
        }
        delta = peakZ2 - originZ;
        updateSpanZ(delta, foldAngle(delta));
    }

    public void computeXSpan() {
        double delta;
        if (NumberUtil.isEqual(this.peakX1, Double.MAX_VALUE) || NumberUtil.isEqual(this.peakX2, Double.MAX_VALUE)) {
            if (!NumberUtil.isEqual(this.peakX1, Double.MAX_VALUE)) {
                delta = peakX1 - originX;
                updateSpanX(delta, foldAngle(delta));
            }
            if (NumberUtil.isEqual(this.peakX2, Double.MAX_VALUE)) {
                return;
            }
        } else {
            // E.g. origin 100, peakX1 80, peakX2 130 give -20, so maxNegX becomes 20, then 50, so
            // maxPosX becomes 50; with both minimums at 10 the method returns before the third
            // step.
            delta = peakX1 - originX;
            updateSpanX(delta, foldAngle(delta));
            if (maxNegX > minPrimaryRate && maxPosX > minSecondaryRate) {
                return;
            }
            delta = peakX2 - peakX1;
            updateSpanX(delta, foldAngle(delta));
            if (maxNegX > minPrimaryRate && maxPosX > minSecondaryRate) {
                return;
            }
        }
        delta = peakX2 - originX;
        updateSpanX(delta, foldAngle(delta));
    }

    public double measureLastDelta() {
        double delta = 0;
        // Gives 0 until peakX2 exists; otherwise the short-way distance, e.g. origin 350 and
        // peakX2 20 give 360-330 = 30.
        if (!NumberUtil.isEqual(this.peakX2, Double.MAX_VALUE)) {// 已记录 peakX2
            double wrapX = Math.abs(this.peakX2 - originX);
            delta = this.peakX2 - originX;
            if (wrapX > 180) {
                delta = 360 - Math.abs(delta);
            } else {
                delta = Math.abs(delta);
            }
        }

        if (delta > this.spanX) {
            this.spanX = delta;
        }
        return delta;
    }


    public double measureSwing() {
        double spanX = 0;
        // With fewer than two peaks, the field spanX is set to the short-way distance of whichever
        // peak exists, but the local result stays 0, so the caller's threshold is not passed.
        if (NumberUtil.isEqual(this.peakX1, Double.MAX_VALUE) || NumberUtil.isEqual(this.peakX2, Double.MAX_VALUE)) {// 未同时记录两个峰值
            if (!NumberUtil.isEqual(this.peakX1, Double.MAX_VALUE)) {
                if (Math.abs(this.peakX1 - originX) > 180) {
                    this.spanX = 360 - Math.abs(this.peakX1 - originX);
                } else {
                    this.spanX = Math.abs(this.peakX1 - originX);
                }
            }
            if (!NumberUtil.isEqual(this.peakX2, Double.MAX_VALUE)) {
                if (Math.abs(this.peakX2 - originX) > 180) {
                    this.spanX = 360 - Math.abs(this.peakX2 - originX);
                } else {
                    this.spanX = Math.abs(this.peakX2 - originX);
                }
            }
        } else {
            // With both peaks, it checks origin to peakX1, then peakX1 to peakX2, then origin to
            // peakX2, and returns the first short-way distance above angleThreshold; otherwise it
            // returns the largest of them.
            if (Math.abs(this.peakX1 - originX) > 180) {
                if (360 - Math.abs(this.peakX1 - originX) > angleThreshold) {
                    spanX = 360 - Math.abs(this.peakX1 - originX);
                    if (spanX > this.spanX) {
                        this.spanX = spanX;
                    }
                    return spanX;
                }
                spanX = (360 - Math.abs(this.peakX1 - originX));
            } else {
                if (Math.abs(this.peakX1 - originX) > this.angleThreshold) {
                    spanX = Math.abs(this.peakX1 - originX);
                    if (spanX > this.spanX) {
                        this.spanX = spanX;
                    }
                    return spanX;
                }
                spanX = Math.abs(this.peakX1 - originX) > 0 ? Math.abs(this.peakX1 - originX) : 0;
            }
            if (spanX > this.spanX) {
                this.spanX = spanX;
            }
            // E.g. with threshold 15, origin 0, peakX1 350 (distance 10) and peakX2 20, the
            // distance |20-350| = 330 becomes 30, which is returned.
            if (Math.abs(this.peakX2 - this.peakX1) > 180) {

                if (360 - Math.abs(this.peakX2 - this.peakX1) > this.angleThreshold) {
                    spanX = 360 - Math.abs(this.peakX2 - this.peakX1);
                    if (spanX > this.spanX) {
                        this.spanX = spanX;
                    }
                    return spanX;
                }
                spanX = (360 - Math.abs(this.peakX2 - this.peakX1)) > spanX ? 360 - Math.abs(this.peakX2 - this.peakX1) : spanX;
                if (spanX > this.spanX) {
                    this.spanX = spanX;
                }

            } else {
                if (Math.abs(this.peakX2 - this.peakX1) > this.angleThreshold) {
                    spanX = Math.abs(this.peakX2 - this.peakX1);
                    if (spanX > this.spanX) {
                        this.spanX = spanX;
                    }
                    return spanX;
                }
                spanX = (Math.abs(this.peakX2 - this.peakX1)) > spanX ? Math.abs(this.peakX2 - this.peakX1) : spanX;
                if (spanX > this.spanX) {
                    this.spanX = spanX;
                }
            }

            if (Math.abs(this.peakX2 - originX) > 180) {
                if (360 - Math.abs(this.peakX2 - originX) > this.angleThreshold) {
                    spanX = 360 - Math.abs(this.peakX2 - originX);
                    if (spanX > this.spanX) {
                        this.spanX = spanX;
                    }
                    return spanX;
                }
                spanX = (360 - Math.abs(this.peakX2 - originX)) > spanX ? 360 - Math.abs(this.peakX2 - originX) : spanX;
            } else {
                if (Math.abs(this.peakX2 - originX) > this.angleThreshold) {
                    spanX = Math.abs(this.peakX2 - originX);
                    if (spanX > this.spanX) {
                        this.spanX = spanX;
                    }
                    return spanX;
                }
                spanX = Math.abs(this.peakX2 - originX) > spanX ? Math.abs(this.peakX2 - originX) : spanX;
            }
            if (spanX > this.spanX) {
                this.spanX = spanX;
            }
        }

        return spanX;

    }

    /* =====================  监听控制 ===================== */

    /**
     * 开始监听
     */
    public void start() {

        // Returns early only when context is null and registered is false.
        if (context == null && registered == false) return;
        registered = true;
        // The system service named by the decoded string is cast to SensorManager; a null result
        // leaves the detector unregistered.
        sensorManager = (SensorManager) context.getSystemService(XorDecoder.decode(new byte[]{}, 213));
        if (sensorManager == null) return; // 防卫
        // 加速度
        Sensor acc = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (acc != null) {
            try {
                // Registers at normal delay with a maximum report latency of 2 microseconds; a
                // failure is logged and does not block the orientation registration below.
                sensorManager.registerListener(this, acc, SensorManager.SENSOR_DELAY_NORMAL, 2);
            } catch (Exception e) {
                String debug = "";
                String msg = debug + e.getMessage();
                VOpenLog.d(StringDecryptorKt.decode(new byte[]{}, 248), msg); // 打印
            }
        }
        // 方向
        Sensor ori = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (ori != null) {
            try {
                sensorManager.registerListener(this, ori, SensorManager.SENSOR_DELAY_NORMAL, 2);
            } catch (Exception e) {
                String debug = "";
                String msg = debug + e.getMessage();
                VOpenLog.d(XorDecoder.decode(new byte[]{}, 139), msg); // 打印
            }
        }
    }

    /**
     * 停止监听
     */
    public void stop() {
        // Does nothing when start never obtained a manager; otherwise it unregisters this listener
        // from every sensor.
        if (sensorManager != null) {
            try {
                registered = false;
                sensorManager.unregisterListener(this);

            } catch (Exception ignore) {
            }
        }
    }

    /* =====================  外部可调参数 ===================== */

    public void setConfig(AnimationConfig config) {
        // A null config leaves every threshold as it is; a minimum rate of -1.0 from the config
        // keeps isRangeUnset true.
        if (config == null) {
            return;
        }

        this.setResetDelay(config.getStartDelay());
        this.setSampleInterval(config.getStepInterval());
        this.setTriggerRate(config.getScaledSize());
        this.setAngleThreshold(config.getBaseRadius());
        this.setCancelAngle(config.getPadding());
        this.setMinSwing(config.getMargin());
        this.setMinPrimaryRate(config.getMinAngle());
        this.setMinSecondaryRate(config.getMaxAngle());
        this.setMode(config.getMode());
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return this.mode;
    }

    public void setTriggerRate(double rate) {
        this.triggerRate = rate;
    }

    public void setCallback(Callback cb) {
        this.callback = cb;
    }

    public void setResetDelay(long ms) {
        this.resetDelay = ms;
    }

    public void setMinSwing(double minSwing) {
        this.minSwing = minSwing;
    }

    public void setAngleThreshold(double d) {
        this.angleThreshold = d;
    }

    public void setCancelAngle(double cancelAngle) {
        this.cancelAngle = cancelAngle;
    }


    public void setSampleInterval(long ms) {
        this.sampleInterval = ms;
    }

    // 设置标签
    public void setLabel(String label) {
        this.label = label;
    }

    // 获取标签
    public String getLabel() {
        return label;
    }

    public void setInGesture(boolean inGesture) {
        // Lets the caller end or start the type-7 gesture state, which decides whether the next
        // type-7 trigger can fire.
        this.inGesture = inGesture;
    }

    public void setGestureType(int gestureType) {
        // Read on every event, so a change takes effect immediately.
        this.gestureType = gestureType;
    }

    public boolean isRangeUnset() {
        // An exact comparison, so only the -1.0 value counts as unset.
        return this.minPrimaryRate == -1.0 || this.minSecondaryRate == -1.0;
    }


    // A：max(Z 轴负向/4, X 轴负向, Y 轴负向/2)
    public double getRateA() {

        // While unset, A, B and C all return spanX. Otherwise, e.g. maxNegZ 60, maxNegX 10,
        // maxNegY 30 give max(15, 10, 15) = 15.
        if (isRangeUnset()) {
            return this.spanX;
        }

        return Math.max(this.maxNegZ / 4, Math.max(this.maxNegX, this.maxNegY / 2));
    }

    // B：max(Z 轴/4, X 轴, Y 轴/2)
    public double getRateB() {
        if (isRangeUnset()) {
            return this.spanX;
        }
        return Math.max(this.spanZ / 4, Math.max(this.spanX, this.spanY / 2));
    }

    // C：max(Z 轴正向/4, X 轴正向, Y 轴正向/2)
    public double getRateC() {
        if (isRangeUnset()) {
            return this.spanX;
        }
        return Math.max(this.maxPosZ / 4, Math.max(this.maxPosX, this.maxPosY / 2));
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {

        return enabled;
    }

    public void setListening(boolean listening) {
        // Gates onSensorChanged separately from sensor registration.
        this.listening = listening;
    }

    public void setMinPrimaryRate(double min) {
        this.minPrimaryRate = min;
    }

    public void setMinSecondaryRate(double max) {
        this.minSecondaryRate = max;
    }

    public double getPeakRate() {
        // Highest rate since construction; reset does not clear it.
        return peakRate;
    }

    public void setGestureCooldown(long mills) {
        this.gestureCooldown = mills;
    }

    public double getSnapshotSpan() {
        // For type 7, all three snapshot getters return the same shakeValue.
        return gestureType == 7 ? shakeValue : snapshotSpan;
    }

    public double getSnapshotX() {
        return gestureType == 7 ? shakeValue : snapshotAngleX;
    }

    public double getSnapshotY() {
        return gestureType == 7 ? shakeValue : snapshotAngleY;
    }
}
