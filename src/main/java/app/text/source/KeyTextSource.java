/*
 * Supplies one fixed text for every tag, giving an empty string instead of null when the stored
 * text is null.
 */
package app.text.source;

public class KeyTextSource implements TextSource {
    public final String text;

    public KeyTextSource(String text) {
        this.text = text;
    }

    @Override
    public String read(int tag) {
        return text == null ? "" : text;
    }
}
