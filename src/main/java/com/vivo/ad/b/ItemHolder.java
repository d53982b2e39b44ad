/*
 * Subclasses build their view in createView, which runs inside this base constructor before the
 * subclass constructor body. render reads the bound item through getData.
 */
package com.vivo.ad.b;

import android.content.Context;
import android.view.View;

// Item holder: creates its view once, tags the view with itself and re-renders on each bind
public abstract class ItemHolder<T> {
    private final View itemView;
    private T data;
    public Context context;

    public ItemHolder(Context context) {
        this.context = context;
        // context is assigned first so createView can use it. Subclass field initializers run
        // after this call and would overwrite anything createView set.
        itemView = createView();
        // A null view from createView makes this line throw. The tag is how adapters find the
        // holder again on reuse.
        itemView.setTag(this);
    }

    // Creates the item view
    public abstract View createView();

    // Stores the data and renders it
    public void bind(T data) {
        this.data = data;
        render();
    }

    // Renders the bound data into the view
    public abstract void render();


    public View getView() {
        return itemView;
    }

    public T getData() {
        return data;
    }

}
