/*
 * Inflates the layout resource named by the kgui_default_layout_id attribute into the host
 * ViewGroup as its children when the delegate is initialised.
 */
package com.zaltatro.uilib.widget.layout.delegate;

import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zaltatro.uilib.R;
import com.zaltatro.uilib.widget.baseDelegate.AbsViewDelegate;

public class DefaultLayoutDelegate extends AbsViewDelegate<ViewGroup> {

    @Override
    public void init(ViewGroup view, TypedArray typedArray) {
        // A missing attribute gives resource id 0; the frame layout only adds this delegate when
        // the attribute has a value.
        int layoutId = typedArray.getResourceId(R.styleable.KGUIViewGroup_kgui_default_layout_id, 0);
        LayoutInflater.from(view.getContext()).inflate(layoutId, view, true);
    }
}
