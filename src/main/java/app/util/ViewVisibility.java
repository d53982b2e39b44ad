/*
 * Answers visibility questions about a view by passing its arguments to gdtadv under a fixed id
 * for each method and returning that result. Each of the six methods delegates this way, so none
 * of the checks run in this class.
 */
package app.util;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import yaq.gdtadv;

// 各方法的实现由 gdtadv 按编号提供
public class ViewVisibility {

    public static boolean checkVisible(Context context, View view, int threshold) {

        return gdtadv.getZresult(418,1, context, view, threshold);
    }

    public static boolean checkVisibleWithFlag(Context context, View view, int threshold, boolean flag) {
        return gdtadv.getZresult(419,1, context, view, threshold, flag);
    }


    public static Pair<Boolean, Integer> getVisibleArea(View view, int screenWidth, int screenHeight) {
        // The returned object is cast to Pair here, but its Boolean and Integer parts are only
        // checked when the caller reads them.
        return (Pair<Boolean, Integer>)gdtadv.getobjresult(416,1, view, screenWidth, screenHeight);
    }

    public static Pair<Boolean, Integer> getVisibleRect(View view, int threshold) {
        return (Pair<Boolean, Integer>) gdtadv.getobjresult(415,1, view, threshold);
    }

    public static boolean checkClipped(Context context, View view, int threshold, boolean flag) {
        return gdtadv.getZresult(420,1, context, view, threshold, flag);
    }

    public static float getVisibleRatio(View view) {
        return gdtadv.getFresult(412,1, view);
    }

}
