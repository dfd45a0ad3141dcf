/*
 * Holds its own copy of the filter categories and builds one padded TextView per row, coloured
 * blue when its id equals the selected id. A tap only reports the item to the listener. The
 * highlight moves only when the caller then passes the new id to setSelectedId.
 */
package com.zaltatro.android.netmusic.discovery.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltatro.common.dialog8.TagFilterItem;

import java.util.ArrayList;
import java.util.List;

/** The playlist categories of the special filter popup, the chosen one highlighted; a tap tells the listener. */
public class SpecialCategoryAdapter extends BaseAdapter {

    public interface OnItemSelectedListener {
        void onSpecialItemSelected(TagFilterItem item);
    }

    private final List<TagFilterItem> items = new ArrayList<>();
    private String selectedId;
    private OnItemSelectedListener listener;

    public void setItems(List<TagFilterItem> categories) {
        // Copies rather than keeps the caller's list, so later changes to that list show only
        // after another setItems; null clears all rows.
        items.clear();
        if (categories != null) {
            items.addAll(categories);
        }
        notifyDataSetChanged();
    }

    public void setSelectedId(String id) {
        selectedId = id;
        notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TagFilterItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; otherwise a fresh one is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        final TagFilterItem item = items.get(position);
        view.setText(item.getName());
        view.setPadding(24, 16, 24, 16);
        // An item with a null id is never highlighted, even when no id is selected.
        boolean selected = item.getId() != null && item.getId().equals(selectedId);
        view.setTextColor(selected ? Color.parseColor("#FF2BA5F5") : Color.DKGRAY);
        // Set on every bind so a recycled view reports the item it now shows, not the one it
        // showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSpecialItemSelected(item);
                }
            }
        });
        return view;
    }
}
