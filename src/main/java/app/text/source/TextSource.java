/*
 * Declares a single lookup that turns an int tag into text.
 */
package app.text.source;

public interface TextSource {
    String read(int tag);
}
