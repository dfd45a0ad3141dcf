/*
 * Holds an adapter's rows in one list and changes it only through methods that send the matching
 * change notice. Rows a subclass accepts in canExpose get a pre-draw listener while attached,
 * which calls onItemExposed once the row lies wholly inside its parent.
 */
package com.zaltatro.android.app.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.zaltatro.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseListAdapter<T extends RecyclerView.ViewHolder, E> extends RecyclerView.Adapter<T> {

    public final List<E> items = new ArrayList<>();

    /**
     * Holds the listener added for each attached holder, so that detaching the holder can remove
     * it again.
     */
    private final Map<T, ViewTreeObserver.OnPreDrawListener> preDrawListeners = new HashMap<>();

    public List<E> getItems() {
        return items;
    }

    /**
     * A null or empty list just clears the rows, and the whole list is then redrawn.
     */
    public void replaceItems(List<E> list) {
        items.clear();
        if (!CollectionUtils.isEmpty(list)) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * New rows go after the old ones, so only that range is announced: for example, 10 rows plus 5
     * announces 5 rows inserted at 10.
     */
    public void appendItems(List<E> list) {
        int insertPosition = items.size();
        items.addAll(list);
        notifyItemRangeInserted(insertPosition, list.size());
    }

    /**
     * Finds the row by equals, so the new object must equal the one it replaces; when no row
     * matches, it returns false and sends nothing.
     */
    public boolean updateItem(E item) {
        int i = items.indexOf(item);
        if (i >= 0) {
            items.set(i, item);
            notifyItemChanged(i);
            return true;
        } else {
            return false;
        }
    }

    public boolean removeItem(E item) {
        int i = items.indexOf(item);
        if (i >= 0) {
            items.remove(item);
            notifyItemRemoved(i);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewAttachedToWindow(final T holder) {
        super.onViewAttachedToWindow(holder);
        if (canExpose(holder)) {
            ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {

                int[] location = new int[2];

                @Override
                public boolean onPreDraw() {
                    ViewParent parent = holder.itemView.getParent();
                    if (parent != null) {
                        View parentView = (View) parent;
                        parentView.getLocationOnScreen(location);
                        int topMax = parentView.getHeight();
                        // Counts only rows strictly inside the parent: with a parent height of
                        // 800, a row from 100 to 500 is reported, while a row starting at 0 or
                        // ending at 800 or more is not.
                        if (holder.itemView.getBottom() < topMax && holder.itemView.getTop() > 0) {
                            onItemExposed(holder.getAdapterPosition());
                            // The listener drops itself after its first report, so a row is
                            // reported once per attach.
                            holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                        }
                    }
                    return true;
                }
            };
            preDrawListeners.put(holder, listener);
            holder.itemView.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    @Override
    public void onViewDetachedFromWindow(T holder) {
        super.onViewDetachedFromWindow(holder);
        ViewTreeObserver.OnPreDrawListener listener = preDrawListeners.remove(holder);
        if (listener != null) {
            holder.itemView.getViewTreeObserver().removeOnPreDrawListener(listener);
        }
    }

    public void onItemExposed(int position) {

    }

    public boolean canExpose(T holder) {
        return false;
    }
}
