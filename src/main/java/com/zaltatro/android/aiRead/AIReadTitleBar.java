/*
 * Holds the title bar views of a DelegateFragment's page. init looks them up once in the
 * fragment's view, and the other methods style them or hand them out. init must run before any
 * setter, since the setters dereference the fields it fills and would throw on null.
 */
package com.zaltatro.android.aiRead;

import android.view.View;
import android.widget.ImageView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

/** The title bar of an AI-read page's layout: its back icon, its more button and its text button. */
public class AIReadTitleBar {
    public interface OnBackClickListener {
        void onBackClick(View v);
    }

    private final DelegateFragment fragment;
    private View bar;
    private ImageView backView;
    private View moreButton;
    private View textButton;

    public AIReadTitleBar(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    /** Finds the bar's views in the page's view, which must stand. */
    public void init() {
        View root = fragment.getView();
        bar = root.findViewById(R.id.ai_read_title_bar);
        // The cast needs this view in the layout to be an ImageView.
        backView = (ImageView) root.findViewById(R.id.ai_read_title_back);
        moreButton = root.findViewById(R.id.ai_read_title_more);
        textButton = root.findViewById(R.id.ai_read_title_text);
    }

    public void setBackgroundColor(int color) {
        bar.setBackgroundColor(color);
    }

    public void setBackIcon(int resId) {
        backView.setImageResource(resId);
    }

    /**
     * Replaces any earlier click listener on the back icon; a null listener throws only when the
     * icon is clicked.
     */
    public void setOnBackClickListener(final OnBackClickListener listener) {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBackClick(v);
            }
        });
    }

    /**
     * The more and text buttons get no listener here, so callers attach their own through these
     * getters.
     */
    public View getMoreButton() {
        return moreButton;
    }

    public View getTextButton() {
        return textButton;
    }
}
