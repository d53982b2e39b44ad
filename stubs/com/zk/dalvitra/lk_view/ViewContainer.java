// Stand-in for the bundled ad-creative SDK's root container (not in the source): keeps the elements added to it and adds the views among them.
package com.zk.dalvitra.lk_view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.zk.dalvitra.lk_sdk.interfaces.AnimatedElement;

import java.util.ArrayList;

public class ViewContainer extends FrameLayout {
    public ArrayList<AnimatedElement> elements = new ArrayList<>();

    public ViewContainer(Context context) {
        super(context);
    }

    public void addElement(AnimatedElement element) {
        elements.add(element);
        if (element instanceof View) {
            addView((View) element);
        }
    }
}
