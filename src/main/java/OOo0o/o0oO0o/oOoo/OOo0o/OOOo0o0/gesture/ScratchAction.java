/*
 * Implements a scratch-off gesture: each accepted touch point adds a circle of the configured
 * radius to revealPath, and drawBackground clips those circles out of the canvas. Touches are also
 * marked in a grid of square cells, and the integer percentage of marked cells decides whether the
 * gesture counts as matched. onDown builds the grid, onMove and onUp keep scratching and test the
 * threshold, and onIdle unlocks an effect held back by minDuration. When there is a result,
 * tryReset may clear both the path and the grid, depending on the configured action.
 */
package OOo0o.o0oO0o.oOoo.OOo0o.OOOo0o0.gesture;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;

import app.json.value.ValueFactory;
import app.ui.drawing.shape.DrawLayer;
import sdk.core.common.util.collection.CellGrid;

/**
 * Touched circles are cut out of the background clip, and a cell grid tracks how much of the view
 * has been covered.
 */
public class ScratchAction implements GestureHandler, DrawLayer {
    /**
     * Grid size in cells; a columnCount of 0 or less means onDown must rebuild the grid.
     */
    public int rowCount;
    public int columnCount;
    public final int minDuration;
    /**
     * While false, onUp and onMove never report a match; onIdle sets it true.
     */
    public boolean active;
    /**
     * Percentage of cells, compared as an integer, that must be touched before a match.
     */
    public final int touchThreshold;
    public final int cellSize;
    public final int radius;
    /**
     * Action 1 clears the scratch when the outcome matches, and failureAction does the same for a
     * miss; other values keep it.
     */
    public final int successAction;
    /**
     * When true, onMove and onIdle may report a match before the finger lifts.
     */
    public final boolean matchBeforeUp;
    public final int failureAction;
    public final ResultCollector params;
    /**
     * Grows by one circle for each accepted touch point until tryReset clears it.
     */
    public final Path revealPath = new Path();
    /**
     * Null until the first onDown; markTouched and isThresholdReached both depend on it.
     */
    public CellGrid cells;
    /**
     * Captured when the grid is built, then used to reject onMove points outside the view.
     */
    public int viewWidth;
    public int viewHeight;

    public ScratchAction(ResultCollector params) {
        this.params = params;
        JSONObject config = params.result;
        // An empty config leaves every size, threshold and action at 0.
        if (config == null || config.length() <= 0) {
            this.matchBeforeUp = false;
            this.touchThreshold = 0;
            this.radius = 0;
            this.cellSize = 0;
            this.successAction = 0;
            this.failureAction = 0;
            this.minDuration = 0;
            this.active = !isLocked();
        } else {
            this.matchBeforeUp = config.optInt("dm") == 1;
            this.minDuration = config.optInt("imnd", 0);
            this.active = !isLocked();
            this.touchThreshold = config.optInt("et");
            this.radius = ValueFactory.wrap(config.opt("er")).getInt();
            // Each cell is one brush diameter wide.
            this.cellSize = this.radius * 2;
            this.successAction = config.optInt("ers", 0);
            this.failureAction = config.optInt("erf", 0);
        }
    }

    /**
     * Returns null in every case, so a touch down never reports a result.
     */
    @Override
    public Boolean onDown(View targetView, MotionEvent event, PointF startPos) {
        float touchX = event.getX();
        float touchY = event.getY();
		
        // The grid is built lazily and rebuilt after tryReset sets columnCount to 0. For example,
        // a 300 px wide view with cellSize 40 gets ceil(7.5) = 8 columns.
        if (this.columnCount <= 0) {
            this.viewWidth = targetView.getWidth();
            this.viewHeight = targetView.getHeight();
            this.columnCount = (int) Math.ceil((this.viewWidth * 1.0) / this.cellSize);
            this.rowCount = (int) Math.ceil((this.viewHeight * 1.0) / this.cellSize);
            // With a 300 by 200 view and cellSize 40 this gives 8 columns and 5 rows, 40 cells.
            this.cells = new CellGrid(this.columnCount * this.rowCount);
        }

        this.markTouched(touchX, touchY);
        this.revealPath.addCircle(touchX, touchY, this.radius, Path.Direction.CW);
        targetView.invalidate();
        return null;
    }

    @Override
    public Boolean onUp(View targetView, MotionEvent event, PointF startPos, PointF endPos) {
        // Release checks the threshold even without matchBeforeUp. tryReset then picks the success or
        // failure action depending on the outcome.
        boolean matched = this.active && this.isThresholdReached();
        this.tryReset(matched, targetView);
        // A miss yields null rather than Boolean.FALSE.
        return matched ? Boolean.TRUE : null;
    }

    @Override
    public Boolean onMove(View targetView, MotionEvent event, PointF startPos, PointF endPos) {
        float touchX = event.getX();
        float touchY = event.getY();
		
        // Points outside the view are neither marked nor drawn.
        if (touchX < 0 || touchX > this.viewWidth || touchY < 0 || touchY > this.viewHeight) {
            return null;
        }
        
        this.markTouched(touchX, touchY);
        // Without matchBeforeUp a move never reports a match, and the check waits for onUp.
        boolean matched = this.matchBeforeUp && this.active && this.isThresholdReached();
        
        // After a successful reset the current circle is not added, so the cleared path stays
        // empty.
        if (!matched || !this.tryReset(true, targetView)) {
            this.revealPath.addCircle(touchX, touchY, this.radius, Path.Direction.CW);
            targetView.invalidate();
        }

		return matched ? Boolean.TRUE : null;
    }

    @Override
    public Boolean onIdle(View targetView, MotionEvent event, PointF startPos, PointF endPos) {
        // The first idle unlocks a locked effect, and later idles do nothing.
        if (!this.active) {
            this.active = true;
            // tryReset runs even on a miss, so a failureAction of 1 clears the scratch as soon as
            // the effect unlocks.
            boolean matched = this.matchBeforeUp && this.isThresholdReached();
            this.tryReset(matched, targetView);
            return matched ? Boolean.TRUE : null;
        }

        return null;
    }

    @Override
    public boolean needsMoveEvents() {
        // Always true, so move events reach onMove and extend the scratch.
        return true;
    }

    @Override
    public void reset() {
        // The effect stays inactive while minDuration is positive, until the next onIdle.
        this.active = !isLocked();
    }

    @Override
    public DrawLayer getDrawLayer() {
        return this;
    }

    @Override
    public boolean isLocked() {
        return this.minDuration > 0;
    }

    @Override
    public int getMinDuration() {
        // Negative configured values are reported as 0.
        return this.minDuration <= 0 ? 0 : this.minDuration;
    }

    @Override
    public ResultCollector getOwner() {
        return this.params;
    }

    /**
     * Nothing is drawn in this layer; the visible effect comes only from the clip set in
     * drawBackground.
     */
    @Override
    public void draw(Canvas canvas, int width, int height) {
    }

    @Override
    public void drawBackground(Canvas canvas, int width, int height) {
        if (!this.revealPath.isEmpty()) {
            // DIFFERENCE excludes the revealed circles from everything drawn afterwards on this
            // canvas.
            canvas.clipPath(this.revealPath, Region.Op.DIFFERENCE);
        }
    }

    // Percentage of touched grid cells compared against the configured threshold
    public final boolean isThresholdReached() {
        // This is an integer percentage, truncated: 7 of 24 cells give 700 / 24 = 29. It needs the
        // grid that onDown builds.
        return (cells.getFilledCount() * 100) / cells.getCellCount() >= this.touchThreshold;
    }

    // Clears the revealed area when the configured action for this outcome is 1
    public final boolean tryReset(boolean matched, View targetView) {
        // Any action other than 1 leaves the path and the grid as they are and returns false.
        int action = (matched ? this.successAction : this.failureAction);
        if (action == 1) {
            this.revealPath.reset();
            targetView.invalidate();
            // A columnCount of 0 makes the next onDown build a fresh, empty grid.
            this.cells = new CellGrid(this.columnCount * this.rowCount);
            this.columnCount = 0;
            return true;
        }
        return false;
    }

    // Marks the grid cell under the touch point, clamping to the edge cells
    public final void markTouched(float touchX, float touchY) {
        int col = 0;
        // An x of 0 or less maps to column 0, and the same holds for rows with y.
        if (touchX > 0) {
            // The clamp is needed because a width that is an exact multiple of cellSize would
            // index one past the last column. Width 320 with cellSize 40 gives 8 columns, but x =
            // 320 maps to 320 / 40 = 8.
            col = touchX >= this.viewWidth ? this.columnCount - 1 : (int) touchX / cellSize;
        }

        int row = 0;
        if (touchY > 0) {
            row = touchY >= this.viewHeight ? this.rowCount - 1 : (int) touchY / cellSize;
        }

        // Cells are stored column-major: column 2, row 0 with 5 rows gives index 10.
        this.cells.setCell(col * this.rowCount + row, true);
    }
}
