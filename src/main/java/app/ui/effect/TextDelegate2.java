/*
 * Holds one shared instance whose resolve returns its argument unchanged, null included.
 */
package app.ui.effect;

public class TextDelegate2 {
    private static final TextDelegate2 INSTANCE = new TextDelegate2();

    public static TextDelegate2 getInstance() {
        return INSTANCE;
    }

    public String resolve(String text) {
        return text;
    }
}
