/*
 * Holds an empty nested Settings class with no members.
 */
package app.util;

public class VideoConfig {
    public static class Settings {
    }
}
