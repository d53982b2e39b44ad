/*
 * Pairs a class-wide static name with a per-instance active flag.
 */
package ad.render.engine.core.key;

public class PropertyKey {
    public static String name;

    public boolean active;

    public boolean isActive() {
        return active;
    }
}
