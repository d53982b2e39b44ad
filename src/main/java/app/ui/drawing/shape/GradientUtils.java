/*
 * Builds Android Shader objects from a gradient argument array of colors, type, stop locations and
 * angles. createShader uses fixed pixel endpoints for most types and a radial gradient for type 5.
 * For type 4 it derives endpoints from an angle through computeGradientVector. That method calls
 * computeDirectionPoints for multiples of 90 degrees and computeGradientPoints otherwise. Both
 * helpers work in a unit square and push the endpoints outward when the first or last stop lies
 * outside [0,1], and normalizeStops then remaps the stops back into that range for the shader.
 */
package app.ui.drawing.shape;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.RadialGradient;
import android.graphics.Shader;

public class GradientUtils {
    /**
     * 根据角度计算梯度渐变 Android gradient points
     *
     * @param fArr        渐变位置数组，使用首尾两个值
     * @param outPoints   用来接收计算完成后的结果
     * @param angle       计算的角度值
     * @param orientation 角度所在象限
     * @return 两点之间的起点和终点坐标
     */
    public static float[] computeGradientPoints(float[] fArr, float[] outPoints, float angle, int orientation) {
        double tempAngle;
        float tempAngleRadians;

        // In quadrants 1 and 3 the complement angle is used, so that sin and cos line up with the
        // x and y spans for that quadrant.
        if (orientation % 4 == 1 || orientation % 4 == 3)
            tempAngle = 90.0f - angle;
        else
            tempAngle = angle;

        tempAngleRadians = (float) (tempAngle / 180.0f * Math.PI);

        double sin = Math.sin(tempAngleRadians);
        double cos = Math.cos(tempAngleRadians);
        double tan = Math.tan(tempAngleRadians);
        // Simplifies to (sin + cos) / 2, the half-length of a line through the centre whose
        // perpendiculars touch opposite corners. Example: 45 degrees gives about 0.707, so
        // lineAtSin and lineAtCos are both 0.5.
        double p2 = (float) (0.5f / cos) + (float) ((0.5f - (float) (0.5f * tan)) * sin);

        float lineAtSin = (float) (sin * p2);
        float lineAtMaxSize = lineAtSin / 1.0f;

        float lineAtCos = (float) (cos * p2);
        float lineAtMaxHeight = lineAtCos / 1.0f;


        // Direction per quadrant in y-down coordinates: 0 runs from lower-left to upper-right, 1
        // from upper-left to lower-right, 2 from upper-right to lower-left, and otherwise from
        // lower-right to upper-left. With the 45-degree example, quadrant 0 yields (0,1) to (1,0).
        if (orientation == 0) {
            outPoints[0] = 0.5f - lineAtMaxSize;
            outPoints[1] = 0.5f + lineAtMaxHeight;
            outPoints[2] = 0.5f + lineAtMaxSize;
            outPoints[3] = 0.5f - lineAtMaxHeight;
        } else if (orientation == 1) {
            outPoints[0] = 0.5f - lineAtMaxSize;
            outPoints[1] = 0.5f - lineAtMaxHeight;
            outPoints[2] = 0.5f + lineAtMaxSize;
            outPoints[3] = 0.5f + lineAtMaxHeight;
        } else if (orientation == 2) {
            outPoints[0] = 0.5f + lineAtMaxSize;
            outPoints[1] = 0.5f - lineAtMaxHeight;
            outPoints[2] = 0.5f - lineAtMaxSize;
            outPoints[3] = 0.5f + lineAtMaxHeight;
        } else {
            outPoints[0] = 0.5f + lineAtMaxSize;
            outPoints[1] = 0.5f + lineAtMaxHeight;
            outPoints[2] = 0.5f - lineAtMaxSize;
            outPoints[3] = 0.5f - lineAtMaxHeight;
        }


        if (null != fArr && fArr.length >= 2) {
            float first = fArr[0];
            float last = fArr[fArr.length - 1];

            float min = Math.min(first, last);
            float max = Math.max(first, last);

            final double width = 1.0f * Math.abs(outPoints[0] - outPoints[2]);
            // Dividing the horizontal span by sin recovers the full line length, 2 * p2.
            float lineWidth = (float) (width / sin);

            // A negative end stop moves the start point backward along the line by |min| line
            // lengths.
            if (min < 0) {
                final double lineW = lineWidth * Math.abs(min);
                float x = (float) (lineW * sin) / 1.0f;
                float y = (float) (lineW * cos) / 1.0f;

                if (orientation == 0) {
                    outPoints[0] -= x;
                    outPoints[1] += y;
                } else if (orientation == 1) {
                    outPoints[0] -= x;
                    outPoints[1] -= y;
                } else if (orientation == 2) {
                    outPoints[0] += x;
                    outPoints[1] -= y;
                } else if (orientation == 3) {
                    outPoints[0] += x;
                    outPoints[1] += y;
                }
            }

            // A stop above 1 moves the end point forward by max - 1 line lengths, so the stops
            // keep their positions once normalized.
            if (max > 1) {
                final double lineW = lineWidth * (max - 1);
                float x = (float) (lineW * sin) / 1.0f;
                float y = (float) (lineW * cos) / 1.0f;

                if (orientation == 0) {
                    outPoints[2] += x;
                    outPoints[3] -= y;
                } else if (orientation == 1) {
                    outPoints[2] += x;
                    outPoints[3] += y;
                } else if (orientation == 2) {
                    outPoints[2] -= x;
                    outPoints[3] += y;
                } else if (orientation == 3) {
                    outPoints[2] -= x;
                    outPoints[3] -= y;
                }
            }
        }

        return outPoints;
    }


    /**
     * 根据方向(角度值为 0,90,180,270)返回 Android gradient points
     *
     * @param fArr        渐变位置数组，使用首尾两个值
     * @param outPoints   用来接收计算完成后的结果
     * @param orientation 方向：0，1，2，3
     * @return 两点之间的起点和终点坐标
     */
    public static float[] computeDirectionPoints(float[] fArr, float[] outPoints, int orientation) {
        // Unit-square endpoints per orientation: 0 bottom to top, 1 left to right, 2 top to
        // bottom, 3 right to left.
        if (orientation % 4 == 0) {
            outPoints[0] = 0;
            outPoints[1] = 1;
            outPoints[2] = 0;
            outPoints[3] = 0;
        } else if (orientation % 4 == 1) {
            outPoints[0] = 0;
            outPoints[1] = 0;
            outPoints[2] = 1;
            outPoints[3] = 0;
        } else if (orientation % 4 == 2) {
            outPoints[0] = 0;
            outPoints[1] = 0;
            outPoints[2] = 0;
            outPoints[3] = 1;
        } else if (orientation % 4 == 3) {
            outPoints[0] = 1;
            outPoints[1] = 0;
            outPoints[2] = 0;
            outPoints[3] = 0;
        }

        if (null != fArr && fArr.length >= 2) {
            float first = fArr[0];
            float last = fArr[fArr.length - 1];

            float min = Math.min(first, last);
            float max = Math.max(first, last);

            // Example: stops [-0.5, 1] with orientation 1 move the start to x = -0.5, leaving the
            // end at x = 1.
            if (min < 0) {
                float a = Math.abs(min);

                if (orientation % 4 == 0) {
                    outPoints[1] = a + 1;
                } else if (orientation % 4 == 1) {
                    outPoints[0] = 0 - a;
                } else if (orientation % 4 == 2) {
                    outPoints[1] = 0 - a;
                } else if (orientation % 4 == 3) {
                    outPoints[0] = a + 1;
                }
            }

            if (max > 1) {
                float a = max - 1;
                if (orientation % 4 == 0) {
                    outPoints[3] = 0 - a;
                } else if (orientation % 4 == 1) {
                    outPoints[2] = a + 1;
                } else if (orientation % 4 == 2) {
                    outPoints[3] = a + 1;
                } else if (orientation % 4 == 3) {
                    outPoints[2] = 0 - a;
                }
            }
        }

        return outPoints;
    }

    /**
     * 计算出线性渐变的方向
     *
     * @param fArr   角度值
     * @param floats 渐变位置数组
     * @return 渐变的起点和终点坐标
     */
    public static float[] computeGradientVector(float[] fArr, float[] floats) {
        float angle = fArr[0];
        float[] outPoints = new float[4];

        // Example: 135 degrees gives orientation 1 with remainder 45, which goes to
        // computeGradientPoints. 180 degrees gives orientation 2 with remainder 0, which yields a
        // top-to-bottom direction.
        int orientation = (int) ((angle % 360) / 90);
        float other = angle % 90;

        if (other == 0) {
            computeDirectionPoints(floats, outPoints, orientation);
        } else {
            computeGradientPoints(floats, outPoints, other, orientation);
        }

        return outPoints;
    }

    // 将超出[0,1]范围的渐变位置归一化
    public static float[] normalizeStops(float[] stops) {
        // stops为null或者少于2个数据时原样返回
        if (stops == null || stops.length < 2) return stops;

        float start = stops[0];
        float end = stops[stops.length - 1];

        // 检查是否需要归一化：是否超出[0,1]范围
        boolean needNormalize = start < 0 || start > 1 ||
                end < 0 || end > 1;

        if (!needNormalize) {
            return stops;
        }

        // 计算缩放和偏移
        float min = Math.min(start, end);
        float max = Math.max(start, end);

        // 确保范围包含[0,1]
        min = Math.min(min, 0);
        max = Math.max(max, 1);

        // The range spans at least [0,1] after the widening above. Example: stops [-0.5, 0.25, 1]
        // give min -0.5 and range 1.5, which normalizes to [0, 0.5, 1].
        float range = max - min;
        if (range <= 0) {
            return stops;
        }

        // 归一化所有值到[0,1]
        float[] normalized = new float[stops.length];
        for (int i = 0; i < stops.length; i++) {
            normalized[i] = (stops[i] - min) / range;
        }
        return normalized;
    }

    public static Shader createShader(Object[] content, int width, int height) {
        Shader shader;
        // Expected layout: int[] colors, Integer type, float[] locations, float[] angles. Each
        // element is cast directly, so a different type throws ClassCastException.
        int[] colors = (int[]) content[0];
        int type = (int) content[1];
        float[] locations = (float[]) content[2];
        float[] angles = (float[]) content[3];
        float startX = 0;
        float startY = 0;
        float endX = 0;
        float endY = 0;
        // Pixel endpoints: type 1 runs left to right, 2 from top-left to bottom-right, 3 from
        // top-right to bottom-left, and any other unlisted type from top to bottom.
        switch (type) {
            case 1:
                endX = width;
                break;
            case 2:
                endX = width;
                endY = height;
                break;
            case 3:
                startX = width;
                endY = height;

                break;
            case 4:
                if (angles != null) {
                    float[] outPoints = computeGradientVector(angles, locations);
                    // The unit points are scaled by the shorter side, giving a square gradient
                    // that the local matrix below stretches along the longer axis.
                    float maxSize = Math.min(width, height);
                    startX = outPoints[0] * maxSize;
                    startY = outPoints[1] * maxSize;
                    endX = outPoints[2] * maxSize;
                    endY = outPoints[3] * maxSize;
                }
                break;
            case 5:
                // Without three angles, the gradient is centred with a radius of half the width.
                startX = width / 2f;
                startY = height / 2f;
                endX = width / 2f;
                if (null != angles && angles.length >= 3) {
                    // angles here hold fractions, the centre as fractions of width and height and
                    // the radius as a fraction of width.
                    startX = width * angles[0];
                    startY = height * angles[1];
                    endX = width * angles[2];
                }
                break;
            default:
                endY = height;
                break;
        }

        if (5 == type) {
            shader = new RadialGradient(startX, startY, endX, colors, locations, Shader.TileMode.CLAMP);
        } else if (4 == type) {
            shader = new LinearGradient(startX, startY, endX, endY, colors, normalizeStops(locations), Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Example: a 200x100 view builds the gradient in a 100x100 square and scales x by 2,
            // so it spans the full width.
            if (width < height) {
                float enlarge = 1.0f * height / width;
                matrix.setScale(1, 1.0f * enlarge);
            } else {
                float enlarge = 1.0f * width / height;
                matrix.setScale(1.0f * enlarge, 1);
            }
            shader.setLocalMatrix(matrix);
        } else {
            shader = new LinearGradient(startX, startY, endX, endY, colors, locations, Shader.TileMode.CLAMP);
        }

        return shader;
    }
}
