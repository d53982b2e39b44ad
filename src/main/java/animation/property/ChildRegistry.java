/*
 * Maps names to ChildSlot objects; slotFor returns null for unknown names, reset empties the map,
 * and pause or resume change the flag of every stored slot.
 */
package animation.property;

import java.util.HashMap;
import java.util.Map;

/**
 * The named child animations of one host view.
 */
public class ChildRegistry {
    public final Map<String, ChildSlot> slots = new HashMap<>();

    public ChildSlot slotFor(String name) {
        return slots.get(name);
    }

    public void reset() {
        slots.clear();
    }

    public void pause() {
        for (ChildSlot slot : slots.values()) slot.pause();
    }

    public void resume() {
        for (ChildSlot slot : slots.values()) slot.resume();
    }
}
