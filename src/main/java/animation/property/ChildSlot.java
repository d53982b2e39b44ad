/*
 * Keeps listeners in insertion order, duplicates included, and a paused flag that pause sets and
 * resume clears, with no other effect.
 */
package animation.property;

import java.util.ArrayList;
import java.util.List;

/**
 * One named child animation with its listeners; it can be paused and resumed.
 */
public class ChildSlot {
    public final List<AdTargetInfo> listeners = new ArrayList<>();
    public boolean paused;

    public void addListener(AdTargetInfo listener) {
        listeners.add(listener);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
