/*
 * Base list adapter that holds its own list of rows of type T for an Activity. Subclasses build
 * the row views, while the count, item lookup and ids come from the held list. That list stays
 * null until setItems is first called, so getCount returns 0 and getItem returns null until then.
 */
package com.zaltatro.common.msgcenter.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMessageAdapter<T> extends BaseAdapter {

    protected Activity activity;
    protected List<T> items;
    protected int selectedPosition = -1;
    private final Object lock = new Object();
    public SelectableItem selectableItem = null;
    public ItemMarker itemMarker = null;
    public OnItemChildClickListener onItemChildClickListener = null;

    public BaseMessageAdapter(Activity activity){
        this.activity = activity;
    }


    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }



    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (items == null) {
            return null;
        } else {
            return items.get(position);
        }
    }

    /**
     * Copies the elements of newItems into the adapter's own ArrayList, so later changes to the
     * caller's list do not change the rows shown; a null argument leaves the current rows in place
     * but still fires notifyDataSetChanged.
     */
    public void setItems(List<T> newItems){

        if(items == null)
        {
            items = new ArrayList<>();
        }
        if (newItems != null) {
            items.clear();
            for (T item: newItems) {
                items.add(item);
            }
        }
        notifyDataSetChanged();

    }

    public List<T> getItems(){
        return items;
    }

    /**
     * The id is just the position, so the same id can point to a different item after setItems.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface ItemMarker {
    }

    public interface SelectableItem {
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }
}
