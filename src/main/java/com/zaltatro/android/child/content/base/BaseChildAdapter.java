/*
 * Maps BaseRecyclerAdapter's newViewHolder and bindItem hooks onto two abstract methods typed with
 * BaseChildViewHolder, so subclasses implement those instead.
 */
package com.zaltatro.android.child.content.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A BaseRecyclerAdapter whose rows are BaseChildViewHolders, made and bound under these names.
 */
public abstract class BaseChildAdapter<Item> extends BaseRecyclerAdapter<Item> {

    protected abstract BaseChildViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(BaseChildViewHolder holder, Item item, int position);

    @Override
    protected BaseViewHolder newViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return onCreateViewHolder(inflater, parent, viewType);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, Item item, int position) {
        // The cast relies on holders coming from newViewHolder, which here returns only what
        // onCreateViewHolder makes, a BaseChildViewHolder.
        onBindViewHolder((BaseChildViewHolder) holder, item, position);
    }
}
