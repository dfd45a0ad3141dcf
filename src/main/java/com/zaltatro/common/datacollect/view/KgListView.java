/*
 * Wraps any item-click listener set on the list so that DataCollector records the click first and
 * the caller's listener then runs with the same arguments; the three constructors only pass
 * through to ListView.
 */
package com.zaltatro.common.datacollect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zaltatro.common.datacollect.DataCollector;

/**
 * A ListView whose item clicks are collected before its listener gets them.
 */
public class KgListView extends ListView {

    public KgListView(Context context) {
        super(context);
    }

    public KgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KgListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // A null listener clears the slot directly; wrapping it would make the next click call a
        // null listener.
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tracking runs before the page's listener, so the click is recorded even if that
                // listener throws.
                DataCollector.getInstance().trackItemClick(parent, view, position, id);
                listener.onItemClick(parent, view, position, id);
            }
        });
    }
}
