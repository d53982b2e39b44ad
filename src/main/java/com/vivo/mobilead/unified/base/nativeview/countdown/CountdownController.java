/*
 * Controls the text and visibility of a countdown tip built from virtual views: a timer, a
 * separator line, a text view and a root tip view. bindViews or bindAltViews finds the views by
 * name in a root, sets each found one to visibility 2, and fixes the mode. updateProgress then
 * writes the remaining count, either as raw digits in the alternate mode or through a format
 * string. finishCountdown, refreshState and resetIfEnabled switch the views between groups of
 * visibility 1 and 2. Every view is null-checked, so a view the root lacks is simply skipped.
 */
package com.vivo.mobilead.unified.base.nativeview.countdown;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.line.NativeLine;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;

public class CountdownController {
    private ViewBase timerView;
    private NativeText textView;
    private NativeLine lineView;
    private ViewBase rootTipView;

    private boolean disabled = false;
    /**
     * Set only by bindAltViews and never cleared. It makes updateProgress use updateCountdown and
     * refreshState use showRunningState.
     */
    private boolean usesAltLayout = false;

    /**
     * Negative inputs are ignored. The text gets total minus progress as plain digits: total 5 and
     * progress 2 give "3". A negative difference is still written, so total 2 and progress 5 give
     * "-3". The line is set to 1 only when a timer is bound.
     */
    private void updateCountdown(long total, long progress) {
        if (total < 0 || progress < 0) {
            return;
        }
        setCountdownText(String.valueOf(total - progress));

        if (timerView != null) {
            timerView.setVisibility(1);
            if (lineView != null && lineView.getVisibility() != 1) {
                lineView.setVisibility(1);
            }
        }
    }

    /**
     * A negative remainder switches to the end state instead of writing text. The format must
     * accept one long: "%d" with total 10 and progress 4 gives "6". A mismatched format makes
     * String.format throw. The line is set to 1 only when the timer is already at 1.
     */
    private void updateFormatted(long total, long progress, String format) {
        if (total < 0 || progress < 0) {
            return;
        }
        long remaining = total - progress;
        if (remaining < 0) {
            showEndState();
        } else {
            setCountdownText(String.format(format, remaining));
            if (timerView != null && lineView != null) {
                if (timerView.getVisibility() == 1 && lineView.getVisibility() != 1) {
                    lineView.setVisibility(1);
                }
            }
        }
    }

    /**
     * Sets the text and line to 2 and the timer to 1. Each write is skipped when the view already
     * has that value.
     */
    private void showEndState() {
        if (textView != null && textView.getVisibility() != 2) {
            textView.setVisibility(2);
        }
        if (lineView != null && lineView.getVisibility() != 2) {
            lineView.setVisibility(2);
        }
        if (timerView != null && timerView.getVisibility() != 1) {
            timerView.setVisibility(1);
        }
    }

    /**
     * The timer goes to 1. The line follows only when the text is already at 1, so a hidden text
     * keeps the line hidden.
     */
    private void showRunningState() {
        if (timerView != null && timerView.getVisibility() != 1) {
            timerView.setVisibility(1);
        }
        if (textView != null && textView.getVisibility() == 1) {
            if (lineView != null && lineView.getVisibility() != 1) {
                lineView.setVisibility(1);
            }
        }
    }

    private void showAllVisible() {
        if (textView != null && textView.getVisibility() != 1) {
            textView.setVisibility(1);
        }
        if (lineView != null && lineView.getVisibility() != 1) {
            lineView.setVisibility(1);
        }
        if (timerView != null && timerView.getVisibility() != 1) {
            timerView.setVisibility(1);
        }
    }

    /**
     * Writes a fixed string into the text and sets the text, line and timer to 1 unconditionally.
     */
    private void resetViews() {
        if (textView != null) {
            textView.setText(StringDecryptorKt.decryptFromBase64(new byte[]{}, 80));
            textView.setVisibility(1);
        }
        if (lineView != null) {
            lineView.setVisibility(1);
        }
        if (timerView != null) {
            timerView.setVisibility(1);
        }
        if (rootTipView != null && rootTipView.getVisibility() != 1) {
            rootTipView.setVisibility(1);
        }
    }

    /**
     * Sets the timer, text and line to 2. Unlike most public methods here, it ignores the disabled
     * flag.
     */
    public void hideAll() {
        if (timerView != null) {
            timerView.setVisibility(2);
        }
        if (textView != null) {
            textView.setVisibility(2);
        }
        if (lineView != null) {
            lineView.setVisibility(2);
        }
    }

    /**
     * Does nothing while disabled. Otherwise the mode picks the writer. Because both writers
     * return early on negative input, the rest of this method still runs in that case.
     */
    public void updateProgress(long total, long progress, String format) {
        if (disabled) {
            return;
        }
        if (usesAltLayout) {
            updateCountdown(total, progress);
        } else {
            updateFormatted(total, progress, format);
        }
        if (rootTipView != null && rootTipView.getVisibility() != 1) {
            rootTipView.setVisibility(1);
        }
    }

    /**
     * Looks up three views by name. A found view is set to 2 and stored. A missing view, or one of
     * the wrong type, leaves its field as it was. The mode is not touched, so a controller already
     * switched by bindAltViews stays in the alternate mode.
     */
    public void bindViews(ViewBase root) {
        ViewBase timer = root.findViewBaseByName(StringDecryptorKt.decryptFromBase64(new byte[]{}, 119));
        if (timer != null) {
            timer.setVisibility(2);
            timerView = timer;
        }

        ViewBase line = root.findViewBaseByName(XorDecoder.decode(new byte[]{}, 47));
        if (line instanceof NativeLine) {
            line.setVisibility(2);
            lineView = (NativeLine) line;
        }

        ViewBase text = root.findViewBaseByName(XorDecoder.decode(new byte[]{}, 192));
        if (text instanceof NativeText) {
            text.setVisibility(2);
            textView = (NativeText) text;
        }
    }

    /**
     * A null string is ignored. The text view is set to 1 before its text is replaced.
     */
    public void setCountdownText(String text) {
        if (text == null) {
            return;
        }
        if (textView != null) {
            if (textView.getVisibility() != 1) {
                textView.setVisibility(1);
            }
            textView.setText(text);
        }
        if (rootTipView != null && rootTipView.getVisibility() != 1) {
            rootTipView.setVisibility(1);
        }
    }

    /**
     * Acts on the timer's native view and does nothing if either the timer or its native view is
     * missing.
     */
    public void setAdClickable(boolean clickable) {
        if (timerView != null && timerView.getNativeView() != null) {
            timerView.getNativeView().setClickable(clickable);
        }
    }

    public void hideText() {
        if (textView != null) {
            textView.setVisibility(2);
        }
    }

    /**
     * Switches to the alternate mode before the lookups, even when neither view is found. The line
     * is not looked up, so any line bound earlier stays bound.
     */
    public void bindAltViews(ViewBase root) {
        usesAltLayout = true;
        ViewBase timer = root.findViewBaseByName(StringDecryptorKt.decryptFromBase64(new byte[]{}, 159));
        if (timer != null) {
            timer.setVisibility(2);
            timerView = timer;
        }

        ViewBase text = root.findViewBaseByName(StringDecryptorKt.decryptFromBase64(new byte[]{}, 194));
        if (text instanceof NativeText) {
            text.setVisibility(2);
            textView = (NativeText) text;
        }
    }

    /**
     * True only when a timer is bound and its visibility is 1.
     */
    public boolean isCountdownVisible() {
        return timerView != null && timerView.getVisibility() == 1;
    }

    public void finishCountdown() {
        if (disabled) {
            return;
        }
        showEndState();
        if (rootTipView != null && rootTipView.getVisibility() != 1) {
            rootTipView.setVisibility(1);
        }
    }

    /**
     * In the alternate mode only the timer is forced to 1, with the line following the text. The
     * default mode sets the text, line and timer all to 1.
     */
    public void refreshState() {
        if (disabled) {
            return;
        }
        if (usesAltLayout) {
            showRunningState();
        } else {
            showAllVisible();
            if (rootTipView != null && rootTipView.getVisibility() != 1) {
                rootTipView.setVisibility(1);
            }
        }
    }

    public void showText() {
        if (textView != null) {
            textView.setVisibility(1);
        }
    }

    /**
     * Restores the text and sets all views to 1, unless the controller is disabled.
     */
    public void resetIfEnabled() {
        if (disabled) {
            return;
        }
        resetViews();
    }
}
