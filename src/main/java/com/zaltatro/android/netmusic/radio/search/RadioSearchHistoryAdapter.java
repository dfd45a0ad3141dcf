/*
 * Lists history keywords in a ListView and builds each row in code: a weighted text view that
 * fills the width and a delete mark at the right. setKeywords keeps the array as given and turns
 * null into an empty array. Neither setKeywords nor clearKeywords notifies the list, so the caller
 * must call notifyDataSetChanged afterwards. Tapping a row's delete mark passes that row's keyword
 * to the listener.
 */
package com.zaltatro.android.netmusic.radio.search;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The rows of a search's history: each keyword with a delete mark beside it; tapping the mark
 * hands the keyword to the listener, which takes it out of the history.
 */
public class RadioSearchHistoryAdapter extends BaseAdapter {
    private final Context context;
    private final OnKeywordSelectedListener listener;
    private String[] keywords = new String[0];

    public interface OnKeywordSelectedListener {
        void onKeywordSelected(String keyword);
    }

    public RadioSearchHistoryAdapter(Context context, OnKeywordSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setKeywords(String[] keywords) {
        this.keywords = keywords == null ? new String[0] : keywords;
    }

    public String[] getKeywords() {
        return keywords;
    }

    public void clearKeywords() {
        keywords = new String[0];
    }

    @Override
    public int getCount() {
        return keywords.length;
    }

    @Override
    public Object getItem(int position) {
        return keywords[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is one this method built earlier, so the cast holds and only its text and
        // click handler need rebinding; a new row is built only when convertView is null.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(24, 24, 24, 24);
            TextView word = new TextView(context);
            word.setTextColor(Color.parseColor("#FF333333"));
            // Width 0 with weight 1 gives the keyword all the space the delete mark leaves.
            row.addView(word, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView delete = new TextView(context);
            delete.setText("✕");
            delete.setGravity(Gravity.CENTER);
            delete.setTextColor(Color.parseColor("#FF999999"));
            row.addView(delete);
        }
        final String keyword = keywords[position];
        ((TextView) row.getChildAt(0)).setText(keyword);
        // The handler is set again on every bind because a recycled row's mark would otherwise
        // report the keyword of the row it was first built for.
        row.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onKeywordSelected(keyword);
                }
            }
        });
        return row;
    }
}
