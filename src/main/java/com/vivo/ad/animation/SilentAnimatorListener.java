/*
 * Animator listener with the adapter's empty callbacks; setEnabled takes a flag but stores
 * nothing.
 */
package com.vivo.ad.animation;

import android.animation.AnimatorListenerAdapter;

public class SilentAnimatorListener extends AnimatorListenerAdapter {
    public void setEnabled(boolean enabled) {
    }
}
