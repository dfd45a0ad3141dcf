package com.zaltatro.android.app.common.comment.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A comment's text that folds: longer than MAX_COLLAPSED_LINES it shows that many lines and a
 * "展开" (unfold) switch, which turns into "收起" (fold) when unfolded. Each row's state is kept in
 * the list's array under its position, so a row keeps it when the list reuses its view. A tap on
 * the switch tells the listener the state it had before the tap.
 */
public class ExpandableTextViewLayout extends LinearLayout {
    public static final int MAX_COLLAPSED_LINES = 5;

    public interface OnExpandClickListener {
        void onExpandClick(View v, boolean isExpend, int position);
    }

    private final TextView contentView;
    private final TextView switchView;
    private OnExpandClickListener expandClickListener;
    private SparseBooleanArray states;
    private int position;

    public ExpandableTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        switchView = new TextView(context);
        switchView.setTextColor(0xFF3A8EE6);
        switchView.setVisibility(GONE);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        switchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean expanded = isExpanded();
                if (states != null) {
                    states.put(position, !expanded);
                }
                applyState(!expanded);
                if (expandClickListener != null) {
                    expandClickListener.onExpandClick(v, expanded, position);
                }
            }
        });
    }

    public void setExpandClickListener(OnExpandClickListener listener) {
        this.expandClickListener = listener;
    }

    public TextView getContentView() {
        return contentView;
    }

    /** The whole text, with no folding. */
    public void setNormalText(CharSequence text) {
        states = null;
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setText(text);
        switchView.setVisibility(GONE);
    }

    /** The text, folded or not as the row at position last was. */
    public void setExpandText(CharSequence text, SparseBooleanArray states, int position) {
        this.states = states;
        this.position = position;
        contentView.setText(text);
        applyState(isExpanded());
    }

    public void setContent(CharSequence text, SparseBooleanArray states, int position) {
        setExpandText(text, states, position);
    }

    private boolean isExpanded() {
        return states != null && states.get(position, false);
    }

    private void applyState(final boolean expanded) {
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : MAX_COLLAPSED_LINES);
        switchView.setText(expanded ? "收起" : "展开");
        contentView.post(new Runnable() {
            @Override
            public void run() {
                boolean folds = contentView.getLayout() != null
                        && (expanded ? contentView.getLineCount() > MAX_COLLAPSED_LINES
                        : contentView.getLayout().getEllipsisCount(contentView.getLineCount() - 1) > 0);
                switchView.setVisibility(folds ? VISIBLE : GONE);
            }
        });
    }
}
