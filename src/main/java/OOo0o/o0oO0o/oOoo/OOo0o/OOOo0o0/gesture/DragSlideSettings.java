/*
 * Holds the drag and slide behaviour of one view, parsed once from JSON, and moves that view only
 * through its translation. On touch down a caller runs startDrag, which records the touch origin
 * and, on the first call only, resolves both bound sets against the view and stores the parent
 * size. updateDrag then turns each later touch point into a translation, limits it to dragBounds
 * and applies it at once. animateSlide finally animates the view toward slideBounds using the
 * success or failure slide type. touchOrigin and the parent size are the state these calls share.
 */
package OOo0o.o0oO0o.oOoo.OOo0o.OOOo0o0.gesture;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewPropertyAnimator;

import org.json.JSONObject;

/**
 * Drag and slide settings read from JSON. dragBounds limits finger drags, and slideBounds
 * supplies the targets for animateSlide.
 */
public class DragSlideSettings {
    /**
     * Guard flag for startDrag, false until that method first runs.
     */
    public boolean boundsResolved;
    /**
     * Parent size in pixels, captured by startDrag; animateSlide halves these to find the parent's
     * centre for slide types 1 and 2.
     */
    public int parentHeight = 0;
    public int parentWidth = 0;
    /**
     * Chooses the axes updateDrag drives: 0 both, 1 only X, 2 only Y, 3 to 6 one-way moves; any
     * other value ignores moves.
     */
    public final int direction;
    public final TranslationBounds dragBounds;
    public final TranslationBounds slideBounds;
    /**
     * Milliseconds passed to ViewPropertyAnimator.setDuration for every slide.
     */
    public final int duration;
    /**
     * animateSlide uses this when matched is true and failureSlideType otherwise; the switch there
     * gives the meaning of each value 1 to 7.
     */
    public final int successSlideType;
    public final int failureSlideType;
    /**
     * Finger position minus the view's translation at touch down; null until the first startDrag.
     */
    public PointF touchOrigin;

    /**
     * Keys read: dd direction, da drag bounds, ads and adf slide types, aa slide bounds, at
     * duration; absent integer keys default to 0.
     */
    public DragSlideSettings(JSONObject jSONObject) {
        this.direction = jSONObject.optInt("dd", 0);
        this.dragBounds = new TranslationBounds(jSONObject.optJSONArray("da"), true);
        this.successSlideType = jSONObject.optInt("ads", 0);
        this.failureSlideType = jSONObject.optInt("adf", 0);
        this.slideBounds = new TranslationBounds(jSONObject.optJSONArray("aa"), false);
        int optInt = jSONObject.optInt("at");
        // A negative or missing "at" becomes 0, so the slide completes instantly.
        this.duration = optInt > 0 ? optInt : 0;
    }

    public static DragSlideSettings fromJson(JSONObject jSONObject) {
        // Returns null unless "dg" is exactly 1, so callers must check for null.
        if (jSONObject.optInt("dg") == 1) {
            return new DragSlideSettings(jSONObject);
        }
        return null;
    }

    /**
     * Called with the gesture outcome to move the view to its final place; matched selects which
     * configured slide type applies.
     */
    public void animateSlide(boolean matched, View target) {
        Float fX;
        Float fY;
        // Type 0 and any type outside 1 to 7 leave the view where it is.
        int type = matched ? successSlideType : failureSlideType;
        if (type == 0) {
            return;
        }

        boolean pastCenter;
        switch (type) {
            case 1:
                // LEFT_OR_RIGHT
                float transX = target.getTranslationX();
                // Centre of the view in parent coordinates: with left 100, width 100 and
                // translationX 20 the centre is 170, so in a parent 400 wide (midpoint 200) the
                // view slides to slideBounds.getMinX().
                float targetCenterX = transX + target.getLeft() + (target.getWidth() / 2f);
                // parentWidth is filled in startDrag. While it is still 0, any view with a
                // positive center counts as being in the right half.
                float screenMidX = parentWidth / 2f;
                pastCenter = targetCenterX > screenMidX;
                fX = pastCenter ? slideBounds.getMaxX() : slideBounds.getMinX();
                fY = null;
                break;
            case 2:
                // TOP_OR_BOTTOM
                float transY = target.getTranslationY();
                float targetCenterY = transY + target.getTop() + (target.getHeight() / 2f);
                float screenMidY = parentHeight / 2f;
                // Same rule vertically: a centre below the midpoint slides to getMaxY, otherwise
                // to getMinY; a centre exactly on the midpoint goes to the minimum because the
                // test is strict.
                pastCenter = targetCenterY > screenMidY;
                fX = null;
                fY = pastCenter ? slideBounds.getMaxY() : slideBounds.getMinY();
                break;
            // Types 3 to 6 ignore the view's position and always target one edge: 3 min Y, 4 max
            // Y, 5 min X, 6 max X.
            case 3:
                fX = null;
                fY = slideBounds.getMinY();
                break;
            case 4:
                fX = null;
                fY = slideBounds.getMaxY();
                break;
            case 5:
                fX = slideBounds.getMinX();
                fY = null;
                break;
            case 6:
                fX = slideBounds.getMaxX();
                fY = null;
                break;
            case 7:
                // Type 7 slides the view back to zero translation on both axes.
                fX = 0.0f;
                fY = 0.0f;
                break;
            default:
                return;
        }

        // An axis with no target keeps its place unless it lies outside slideBounds. In that
        // case it snaps to the nearest bound.
        fX = resolveTranslation(target, fX, true);
        fY = resolveTranslation(target, fY, false);
        ViewPropertyAnimator anim = target.animate();
        if (fX != null) {
            anim.translationX(fX);
        }
        if (fY != null) {
            anim.translationY(fY);
        }

        // The duration is set on the whole animator after both properties, so both axes finish
        // together.
        anim.setDuration(duration).start();
    }

    // Returns the bounded drag target, or null when the view already sits on the crossed bound
    public final Float clampTranslation(View v, Float fv, boolean horizontal) {
        if (fv == null) {
            return null;
        }

        // Uses dragBounds, the limit for live finger movement, not the slide targets.
        TranslationBounds bounds = dragBounds;
        float singleMin = horizontal ? bounds.getMinX() : bounds.getMinY();
        float singleMax = horizontal ? bounds.getMaxX() : bounds.getMaxY();
        float currentTrans = horizontal ? v.getTranslationX() : v.getTranslationY();

        // Example with min -100: a request of -150 yields -100, or null when the translation
        // already equals -100; requests inside the range pass unchanged.
        if (fv < singleMin) {
            // Returning null instead of the bound avoids animating a view that is already pinned
            // there.
            return (currentTrans == singleMin) ? null : singleMin;
        } else if (fv > singleMax) {
            return (currentTrans == singleMax) ? null : singleMax;
        }

        return fv;
    }

    public void updateDrag(View v, PointF eventPoint) {
        Float vX;
        Float vY;

        // Requires startDrag to have set touchOrigin. Deltas from it are absolute translations,
        // not increments.
        switch (this.direction) {
            // Directions 0 to 2 follow the finger freely on their axes, limited only by
            // dragBounds.
            case 0:
                vX = eventPoint.x - this.touchOrigin.x;
                vY = eventPoint.y - this.touchOrigin.y;
                break;
            case 1:
                vX = eventPoint.x - this.touchOrigin.x;
                vY = null;
                break;
            case 2:
                vX = null;
                vY = eventPoint.y - this.touchOrigin.y;
                break;
            // Types 3 to 6 compare with the current translation, so the view moves only one way (3
            // up, 4 down, 5 left, 6 right) and never goes back past a point it has reached.
            case 3:
                vX = null;
                // Worked example: translationY 20 and a finger delta of 50 give min(50, 20) =
                // 20.
                vY = Math.min(eventPoint.y - this.touchOrigin.y, v.getTranslationY());
                break;
            case 4:
                vX = null;
                vY = Math.max(eventPoint.y - this.touchOrigin.y, v.getTranslationY());
                break;
            case 5:
                vX = Math.min(eventPoint.x - this.touchOrigin.x, v.getTranslationX());
                vY = null;
                break;
            case 6:
                vX = Math.max(eventPoint.x - this.touchOrigin.x, v.getTranslationX());
                vY = null;
                break;
            // Any other direction value leaves the view untouched.
            default:
                return;
        }

        // An axis left null by the switch stays null here and is not animated.
        vX = clampTranslation(v, vX, true);
        vY = clampTranslation(v, vY, false);
        // When both axes are pinned or not driven, no animation is started.
        if (vX == null && vY == null) {
            return;
        }

        ViewPropertyAnimator anim = v.animate();
        if (vX != null) {
            // Zero duration makes the view follow the finger with no lag.
            anim.translationX(vX).setDuration(0);
        }
        if (vY != null) {
            anim.translationY(vY).setDuration(0);
        }

        anim.start();
    }

    // Without an explicit target, pulls the view back inside the secondary bounds if it left them
    public final Float resolveTranslation(View v, Float fv, boolean horizontal) {
        // A non-null target is returned as is, with no range check.
        if (fv == null) {
            float currentTranslation = horizontal ? v.getTranslationX() : v.getTranslationY();
            TranslationBounds bounds = this.slideBounds;
            float singleMin = horizontal ? bounds.getMinX() : bounds.getMinY();
            float singleMax = horizontal ? this.slideBounds.getMaxX() : this.slideBounds.getMaxY();

            // Example with slideBounds X from -50 to 50: translation 80 becomes 50, -70 becomes
            // -50, and 10 stays null, so that axis is not animated.
            if (currentTranslation < singleMin) {
                fv = singleMin;
            } else if (currentTranslation > singleMax) {
                fv = singleMax;
            }
        }
        return fv;
    }

    /**
     * Call on touch down before any updateDrag; the view must already be attached to its parent.
     */
    public void startDrag(View v, PointF eventPoint) {
        // Subtracting the current translation lets the drag resume from where the view sits. With
        // translationX 30 and a touch at x=100, the origin is 70, and moving to 120 targets 50.
        this.touchOrigin = new PointF(
                eventPoint.x - v.getTranslationX(),
                eventPoint.y - v.getTranslationY()
        );

        // The origin is refreshed on every call, but the rest runs only once. updateLimits
        // replaces the configured values with pixel limits, so a second run would treat those
        // pixels as configuration. Nothing in this class clears boundsResolved.
        if (this.boundsResolved) {
            return;
        }

        this.boundsResolved = true;
        this.dragBounds.updateLimits(v);
        this.slideBounds.updateLimits(v);
        // The parent must be a View that is already laid out, otherwise the sizes read here are 0.
        View parent = (View) v.getParent();
        this.parentWidth = parent.getWidth();
        this.parentHeight = parent.getHeight();
    }
}
