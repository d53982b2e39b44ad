/*
 * Reads text live from a RequestOwner, but answers an empty string when the owner now reports a
 * different View than the one captured at construction, or when its text is null.
 */
package app.text.source;

import app.ads.tracking.RequestOwner;

import android.view.View;

public class ViewTextSource implements TextSource {
    public final RequestOwner owner;
    public final View view;

    public ViewTextSource(RequestOwner owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public String read(int tag) {
        String text = owner.getText();
        return owner.getView() != view || text == null ? "" : text;
    }
}
