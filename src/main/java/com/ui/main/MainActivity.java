/*
 * A FragmentActivity that acts as its own click listener; creation, back presses, touches and
 * clicks are all handled natively.
 */
package com.ui.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.util.tlHwJcdc;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

    static {
        tlHwJcdc.classes3Init0(843);
    }

    /**
     * WrongConstant suppression only silences lint's check on constant arguments and changes
     * nothing at runtime.
     */
    @Override
    @SuppressLint("WrongConstant")
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onBackPressed();

    /**
     * Returning true tells the framework the touch event was consumed.
     */
    @Override
    public native boolean onTouchEvent(MotionEvent event);

    @Override
    public native void onClick(View view);

}
