/*
 * Shares boxed Integer constants for zero and one, with default aliases pointing at the same
 * objects.
 */
package app.constants;

public interface CodeConstants {

    Integer zeroValue = Integer.valueOf(0), oneValue = Integer.valueOf(1);

    Integer defaultZero = zeroValue, defaultOne = oneValue;
}
