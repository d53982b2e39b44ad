/*
 * Declares an empty class with no fields or methods of its own.
 */
package ad.agent;

public class AdInfo {
}
