/*
 * Runs the task at once when on the main thread, otherwise posts it there.
 */
package app.net.bridge;

public class NativeRunner {
    public static void run(Runnable runnable) {
        NativeThreads.runOnUiThread(runnable);
    }
}
