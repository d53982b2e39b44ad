/*
 * Decides whether a rectangle, given as two corner points, matches a target rectangle read from
 * JSON. The constructor loads left, top, width, height and a tolerance. isClickMatch turns the
 * corners into an origin plus a size, then accepts an exact match or one where each of the four
 * differences is within the tolerance.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONObject;

public class ClickMatcher implements Serializable {
    private int top;
    private int left;
    private int width;
    private int height;
    private int tolerance;

    public ClickMatcher(JSONObject jsonSource) {
        this.left = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 148), jsonSource);
        this.top = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 219), jsonSource);
        this.width = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 205), jsonSource);
        this.height = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 126), jsonSource);
        this.tolerance = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 130), jsonSource);
    }

    /**
     * Objects.equals boxes the int arguments, which gives the same result as == for these values.
     */
    private boolean matchesExactly(final int x, final int y, final int adjustedWidth, final int adjustedHeight) {
        return Objects.equals(left, x) && Objects.equals(top, y) && Objects.equals(width, adjustedWidth) && Objects.equals(height, adjustedHeight);
    }

    /**
     * For example, left 10, tolerance 3 and x 12 give xDiff 2, which passes. A negative tolerance
     * rejects every input that isn't an exact match.
     */
    private boolean withinTolerance(final int x, final int y, final int adjustedWidth, final int adjustedHeight) {
        final int xDiff = Math.abs(left - x);
        final int yDiff = Math.abs(top - y);
        final int wDiff = Math.abs(width - adjustedWidth);
        final int hDiff = Math.abs(height - adjustedHeight);
        return xDiff <= tolerance && yDiff <= tolerance && wDiff <= tolerance && hDiff <= tolerance;
    }

    // The rectangle spanned by the two corners must match exactly or within the tolerance
    public boolean isClickMatch(final int x1, final int y1, final int x2, final int y2) {
        // Reversed corners are rejected, so the first point must be the top-left one.
        if (x2 < x1 || y2 < y1) {
            return false;
        }
        // After the check above both differences are non-negative, so Math.abs leaves them
        // unchanged. For example, (10,20) and (110,70) give width 100 and height 50.
        final int adjustedWidth = Math.abs(x2 - x1);
        final int adjustedHeight = Math.abs(y2 - y1);
        // The exact test matters only when the tolerance is negative; with a tolerance of zero or
        // more, an exact match also passes withinTolerance.
        return matchesExactly(x1, y1, adjustedWidth, adjustedHeight) || withinTolerance(x1, y1, adjustedWidth, adjustedHeight);
    }

}
