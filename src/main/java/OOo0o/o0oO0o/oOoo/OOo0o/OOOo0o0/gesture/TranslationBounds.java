/*
 * Turns up to four configured edge insets (top, bottom, left, right) into allowed translation
 * ranges for a view inside its parent. The constructor reads the insets from a JSON array, and
 * updateLimits rewrites them in place as offsets from the view's current position, which the
 * getters then return.
 */
package OOo0o.o0oO0o.oOoo.OOo0o.OOOo0o0.gesture;

import android.view.View;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import app.json.value.ValueFactory;

// 表示位移时的边界值，通过JSONArray配置四边
public class TranslationBounds {
	public final boolean unboundedWhenUnset;
	public final float neutral;
	public final float[] limits;
	
	public TranslationBounds(JSONArray config, boolean unboundedWhenUnset) {
		this.unboundedWhenUnset = unboundedWhenUnset;
		// neutral marks an unset edge, and only values above it count. So 0 is a real limit with
		// unboundedWhenUnset but means unset otherwise.
		this.neutral = this.unboundedWhenUnset ? -1 : 0;
		this.limits = new float[4];
		// top[0], bottom[1], left[2], right[3]
		Arrays.fill(this.limits, (float) this.neutral);

		if (config == null || config.length() <= 0) {
            return;
        }

		// Entries past the fourth are ignored, and JSON null entries keep the neutral value.
		int len = config.length();
		if (len > this.limits.length) {
			len = this.limits.length;
		}

		for (int i = 0; i < len; ++i) {
			Object object = config.opt(i);
			if (JSONObject.NULL.equals(object)) {
                continue;
            }
			this.limits[i] = ValueFactory.wrap(object).getInt();
		}
	}
	
	/**
	 * Before updateLimits runs, these return raw insets or neutral values rather than translation
	 * offsets.
	 */
	public float getMinX() {
		return this.limits[2];
	}
	
	public float getMaxX() {
		return this.limits[3];
	}
	
	public float getMinY() {
		return this.limits[0];
	}
	
	public float getMaxY() {
		return this.limits[1];
	}
	
	// 根据父视图重新计算四边的位移界限
	public void updateLimits(View view) {
		// The parent must be a View, since its size and the view's layout position define the
		// ranges.
		View parent = (View) view.getParent();

		int right = parent.getWidth() - view.getRight();
		int bottom = parent.getHeight() - view.getBottom();
		
		// With unboundedWhenUnset, unset edges are unbounded; otherwise they stop at the parent's
		// edge.
		float unsetMin = this.unboundedWhenUnset ? Integer.MIN_VALUE : -view.getTop();
		float unsetMax = this.unboundedWhenUnset ?  Integer.MAX_VALUE : bottom;
		
		float orgValue = this.limits[0];
		// With top 200, bottom 400, parent height 1000 and configured top 50 and bottom 100, the
		// top range is min(0, 50-200) = -150 and the bottom range is max(0, 600-100) = 500, which
		// keeps the view 50 and 100 from the parent's edges.
		this.limits[0] = (orgValue > this.neutral ? Math.min(0, orgValue - view.getTop()) : unsetMin);
		orgValue = this.limits[1];
		this.limits[1] = (orgValue > this.neutral ? Math.max(0, bottom - orgValue) : unsetMax);
		
		unsetMin = this.unboundedWhenUnset ? Integer.MIN_VALUE : -view.getLeft();
		unsetMax = this.unboundedWhenUnset ? Integer.MAX_VALUE : right;
		
		orgValue = this.limits[2];
		this.limits[2] = (orgValue > this.neutral ? Math.min(0, orgValue - view.getLeft()) : unsetMin);
		orgValue = this.limits[3];
		this.limits[3] = (orgValue > this.neutral ? Math.max(0, right - orgValue) : unsetMax);
	}
}
