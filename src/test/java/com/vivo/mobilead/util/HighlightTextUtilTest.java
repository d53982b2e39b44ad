/*
 * Checks that HighlightTextUtil.buildHighlightText splits its text into foreground-colour spans
 * around the key. The key's range gets the highlight colour, the text before and after it gets the
 * normal colour, and text that lacks the key gets no spans at all.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HighlightTextUtilTest {

    @Test
    public void colorsTheTwoCharactersAtTheKeyAndTheRestPlain() {
        // "abKYcd" with key "KY" should give three spans: [0,2) black, [2,4) red and [4,6) black,
        // with the colours parsed from the hex strings.
        SpannableStringBuilder text = HighlightTextUtil.buildHighlightText("abKYcd", "KY", "#000000", "#FF0000");
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(3, spans.length);
        for (ForegroundColorSpan span : spans) {
            int start = text.getSpanStart(span);
            // Only the span starting at 2 is the key, so it alone must be red.
            int expected = start == 2 ? Color.RED : Color.BLACK;
            assertEquals(expected, span.getForegroundColor());
        }
        assertEquals(2, text.getSpanStart(spans[1]));
        assertEquals(4, text.getSpanEnd(spans[1]));
    }

    @Test
    public void theColouredRangeIsAsLongAsTheKey() {
        // A three-letter key must colour [2,5), which shows that the span length follows the key
        // rather than being fixed at two.
        SpannableStringBuilder text = HighlightTextUtil.buildHighlightText("abKEY", "KEY", "#000000", "#FF0000");
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, text.getSpanStart(spans[1]));
        assertEquals(5, text.getSpanEnd(spans[1]));
    }

    @Test
    public void noKeyLeavesTheTextUnstyled() {
        SpannableStringBuilder text = HighlightTextUtil.buildHighlightText("abcd", "KY", "#000000", "#FF0000");
        // When the key is absent there are no spans at all, not even one in the normal colour.
        assertEquals(0, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
    }
}
