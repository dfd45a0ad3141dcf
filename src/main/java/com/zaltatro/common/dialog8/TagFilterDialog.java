/*
 * Shows the tag names in a ListView of platform single-line rows and passes the tapped tag's id to
 * the listener; the dialog stays open after a tap. Only the constructor that takes a tag list
 * builds this list; the other two set no content.
 */
package com.zaltatro.common.dialog8;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/** Lists the filter tags by name; the tag tapped is handed to the listener (an empty id: no filter). */
public class TagFilterDialog extends Dialog {
    private final List<TagFilterItem> items = new ArrayList<>();
    private OnTagSelectedListener listener;

    public TagFilterDialog(Context context) {
        super(context);
    }

    public TagFilterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public TagFilterDialog(Context context, List<TagFilterItem> tags) {
        super(context);
        if (tags != null) {
            // The tags are copied into items, so later changes to the caller's list don't shift
            // the rows; null leaves the list empty.
            items.addAll(tags);
        }
        List<String> names = new ArrayList<>();
        // The names follow the order of items, so a row's position indexes the matching item.
        for (TagFilterItem item : items) {
            names.add(item.getName());
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at tap time, so it can be set after construction; with none
                // set, taps do nothing.
                if (listener != null) {
                    listener.onTagSelected(items.get(position).getId());
                }
            }
        });
        setContentView(list);
    }

    public void setOnTagSelectedListener(OnTagSelectedListener onTagSelectedListener) {
        this.listener = onTagSelectedListener;
    }

    public interface OnTagSelectedListener {
        void onTagSelected(String tagId);
    }
}
