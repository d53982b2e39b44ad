/*
 * Declares a single no-argument click notification; no view or position is passed.
 */
package listener;

public interface ClickListener {
    void onClick();
}
