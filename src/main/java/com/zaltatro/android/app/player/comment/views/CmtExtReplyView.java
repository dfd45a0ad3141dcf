/*
 * Lays out a vertical list of reply lines from the replies and the optional entry text it holds.
 * setReplyData and setAllDataEntryData each replace their own part and rebuild every line, while
 * reset clears both parts and the views. Each line is a blue name followed by the reply text. Taps
 * go to the listener from setOnClickListener, which is read at tap time, so it may be set before
 * or after the data.
 */
package com.zaltatro.android.app.player.comment.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.entity.ReplyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies under a comment: one line a reply ("name: text"), a tap on a name goes to the user,
 * on a line to that reply's index; the entry to all replies, when given, is the last line.
 */
public class CmtExtReplyView extends LinearLayout {

    public interface OnReplyItemClickListener {
        void onUserClick(ReplyEntity reply);

        void onItemClick(int index);
    }

    /**
     * Holds a copy of the given list, so later changes to the caller's list show only after
     * setReplyData runs again.
     */
    private final List<ReplyEntity> replies = new ArrayList<>();
    private OnReplyItemClickListener listener;
    private String allDataEntry;

    public CmtExtReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void reset() {
        replies.clear();
        allDataEntry = null;
        removeAllViews();
    }

    public void setReplyData(List<ReplyEntity> list) {
        replies.clear();
        if (list != null) {
            replies.addAll(list);
        }
        rebuild();
    }

    public void setAllDataEntryData(String entry) {
        allDataEntry = entry;
        rebuild();
    }

    /**
     * This overload takes the reply listener, not a View click listener.
     */
    public void setOnClickListener(OnReplyItemClickListener listener) {
        this.listener = listener;
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < replies.size(); i++) {
            final int index = i;
            final ReplyEntity reply = replies.get(i);
            LinearLayout line = new LinearLayout(getContext());
            TextView name = new TextView(getContext());
            // A null nickname shows as just ": ".
            name.setText((reply.getNickName() == null ? "" : reply.getNickName()) + ": ");
            name.setTextColor(0xFF3A8EE6);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUserClick(reply);
                    }
                }
            });
            TextView text = new TextView(getContext());
            text.setText(reply.getContent());
            line.addView(name);
            line.addView(text);
            // A tap on the name is taken by the name view's own listener, so only onUserClick
            // fires there; a tap elsewhere on the line gives onItemClick with the reply's
            // position.
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(index);
                    }
                }
            });
            addView(line);
        }
        // A null or empty entry text adds no last line.
        if (!TextUtils.isEmpty(allDataEntry)) {
            TextView all = new TextView(getContext());
            all.setText(allDataEntry);
            all.setTextColor(0xFF3A8EE6);
            all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The entry line reports index 0, as a tap on the first reply line does.
                        listener.onItemClick(0);
                    }
                }
            });
            addView(all);
        }
    }
}
