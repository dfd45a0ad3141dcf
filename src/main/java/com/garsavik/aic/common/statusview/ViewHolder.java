package com.garsavik.aic.common.statusview;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds the views of one inflated state view, each looked up once.
 */
public class ViewHolder {

    private final View root;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View root) {
        this.root = root;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
