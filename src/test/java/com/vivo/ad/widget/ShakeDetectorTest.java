/*
 * Drives a ShakeDetector by calling onSensorChanged directly with hand-built accelerometer and
 * orientation events, and records the type of every trigger its callback reports. Each test builds
 * a fresh detector through the shared helper and then checks the shared triggers list. JUnit 4
 * creates a new test instance for each method, so the list starts empty in every test.
 */
package com.vivo.ad.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {
    /**
     * Collects the type argument of each onTrigger call from every detector this instance builds;
     * onCancel records nothing.
     */
    private final List<Integer> triggers = new ArrayList<>();

    /**
     * Builds a listening detector in the given mode with both minimum rates at 5 and a sample
     * interval of 1, so the tests' jump from 0 to 10 is expected to be enough to fire.
     */
    private ShakeDetector detector(int mode) {
        ShakeDetector detector = new ShakeDetector(RuntimeEnvironment.getApplication());
        detector.setMode(mode);
        detector.setMinPrimaryRate(5);
        detector.setMinSecondaryRate(5);
        detector.setSampleInterval(1);
        detector.setListening(true);
        detector.setCallback(new ShakeDetector.Callback() {
            @Override
            public void onTrigger(int type, double angle, double rate) {
                triggers.add(type);
            }

            @Override
            public void onCancel() {
            }
        });
        return detector;
    }

    /**
     * Puts the same value on all three axes, so one number sets the whole acceleration sample.
     */
    private static SensorEvent accel(float v) {
        return SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{v, v, v})
                .build();
    }

    private static SensorEvent orientation(float x, float y, float z) {
        return SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION))
                .setValues(new float[]{x, y, z})
                .build();
    }

    /**
     * Sends a reading of zero and, 5 ms later, a reading of the target value, so the two samples
     * are further apart than the 1 ms sample interval set in the helper.
     */
    private static void shake(ShakeDetector detector, float to) throws InterruptedException {
        detector.onSensorChanged(accel(0f));
        Thread.sleep(5);
        detector.onSensorChanged(accel(to));
    }

    @Test
    public void modeTwoTriggersOnAccelerationAlone() throws Exception {
        ShakeDetector detector = detector(2);
        shake(detector, 10f);
        assertEquals(1, triggers.size());
        assertEquals(4, (int) triggers.get(0));
        // The peak rate is expected to be at least the 10 fed in by shake.
        assertTrue(detector.getPeakRate() >= 10);
    }

    @Test
    public void modeOneTriggersOnASwingAboutOneAxis() throws Exception {
        ShakeDetector detector = detector(1);
        // Orientation x goes 10, 40, then -20 while y and z stay fixed, which is a swing about one
        // axis; mode 1 still needs the acceleration jump after it before it fires.
        detector.onSensorChanged(orientation(10f, 10f, 0f));
        detector.onSensorChanged(orientation(40f, 10f, 0f));
        detector.onSensorChanged(orientation(-20f, 10f, 0f));
        shake(detector, 10f);
        assertEquals(1, triggers.size());
    }

    @Test
    public void modeOneNeedsSwingAndIgnoresWhenNotListening() throws Exception {
        // With no orientation swing first, mode 1 ignores the same acceleration jump.
        shake(detector(1), 10f);
        assertTrue(triggers.isEmpty());

        ShakeDetector idle = detector(2);
        // Once it stops listening, a mode 2 detector gets no trigger from the shake that fired in
        // the first test.
        idle.setListening(false);
        shake(idle, 10f);
        assertTrue(triggers.isEmpty());
    }
}
