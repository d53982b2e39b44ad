/*
 * computeSimilarity passes each list through resample and then vectorize, and returns the dot
 * product of the two unit vectors. A null list, a list with fewer than two points, or a path whose
 * points all sit at its centroid scores -1.
 */
package sdk.core.internal.common.util.geometry;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Compares two drawn paths: both are resampled to the same number of points, centred and scaled,
 * and scored by cosine similarity, from -1 (opposite) to 1 (same shape).
 */
public class PathMatcher {
    /**
     * Each vector holds 32 floats, 16 x,y pairs, so the dot product compares the two paths point
     * for point.
     */
    private static final int SAMPLES = 16;

    public static float computeSimilarity(List<PointF> template, List<PointF> path, boolean rotationInvariant) {
        if (template == null || path == null || template.size() < 2 || path.size() < 2) return -1f;
        float[] a = vectorize(resample(template), rotationInvariant);
        float[] b = vectorize(resample(path), rotationInvariant);
        if (a == null || b == null) return -1f;
        double dot = 0;
        for (int i = 0; i < a.length; i++) dot += a[i] * b[i];
        // Clamped because float rounding can push the dot product of two unit vectors slightly
        // past ±1.
        return (float) Math.max(-1d, Math.min(1d, dot));
    }

    private static List<PointF> resample(List<PointF> points) {
        double length = 0;
        for (int i = 1; i < points.size(); i++) length += distance(points.get(i - 1), points.get(i));
        // step is the arc length between samples, spread over 15 gaps for 16 points; e.g. a path
        // of length 150 is sampled every 10.
        double step = length / (SAMPLES - 1);
        List<PointF> out = new ArrayList<>(SAMPLES);
        PointF prev = new PointF(points.get(0).x, points.get(0).y);
        out.add(prev);
        double acc = 0;
        // A zero-length path skips the loop, is padded with copies of its only position, and then
        // fails normalisation in vectorize.
        for (int i = 1; i < points.size() && step > 0; i++) {
            PointF cur = points.get(i);
            double d = distance(prev, cur);
            // Interpolates a point step - acc along prev→cur, then measures on from that point, so
            // a long segment can emit several samples.
            while (acc + d >= step && out.size() < SAMPLES) {
                double t = (step - acc) / d;
                prev = new PointF((float) (prev.x + t * (cur.x - prev.x)), (float) (prev.y + t * (cur.y - prev.y)));
                out.add(prev);
                d = distance(prev, cur);
                acc = 0;
            }
            acc += d;
            prev = cur;
        }
        // Float rounding can leave fewer than SAMPLES points, so the path's end point pads the
        // list.
        PointF last = points.get(points.size() - 1);
        while (out.size() < SAMPLES) out.add(new PointF(last.x, last.y));
        return out;
    }

    private static float[] vectorize(List<PointF> points, boolean rotationInvariant) {
        float cx = 0, cy = 0;
        for (PointF p : points) {
            cx += p.x;
            cy += p.y;
        }
        cx /= points.size();
        cy /= points.size();
        // With rotationInvariant, the path is rotated so its first point lies on the positive x
        // axis, which removes its orientation before comparison.
        double angle = rotationInvariant ? Math.atan2(points.get(0).y - cy, points.get(0).x - cx) : 0;
        double cos = Math.cos(-angle), sin = Math.sin(-angle);
        float[] v = new float[points.size() * 2];
        double norm = 0;
        for (int i = 0; i < points.size(); i++) {
            double x = points.get(i).x - cx, y = points.get(i).y - cy;
            v[2 * i] = (float) (x * cos - y * sin);
            v[2 * i + 1] = (float) (x * sin + y * cos);
            norm += v[2 * i] * v[2 * i] + v[2 * i + 1] * v[2 * i + 1];
        }
        // A path whose points all coincide with the centroid cannot be normalised; null makes
        // computeSimilarity return -1.
        if (norm == 0) return null;
        norm = Math.sqrt(norm);
        // Dividing by the Euclidean norm gives a unit vector, so position and size no longer
        // matter and the dot product is the cosine.
        for (int i = 0; i < v.length; i++) v[i] /= norm;
        return v;
    }

    private static double distance(PointF a, PointF b) {
        return Math.hypot(b.x - a.x, b.y - a.y);
    }
}
