package com.zaltatro.android.app.common.comment;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The comment input bar of a page, put into the page's container: the text box, the row of entries
 * beside it (pictures, emoji...) and the hint under it. While the user writes (the box has the
 * focus) the bar is in input mode; subclasses hear each change of mode and add their own entries
 * once the bar's views are made.
 */
public abstract class CommentInputDelegate extends CommentInputBase {
    protected View contentView;
    protected EditText inputView;
    private boolean inputMode;

    public CommentInputDelegate(Activity activity, ViewGroup viewGroup, DelegateFragment fragment) {
        super(activity, viewGroup, fragment);
        contentView = LayoutInflater.from(activity).inflate(R.layout.comment_input_bar, viewGroup, false);
        if (viewGroup != null) {
            viewGroup.addView(contentView);
        }
        inputView = (EditText) contentView.findViewById(R.id.comment_input_text);
        inputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus != inputMode) {
                    inputMode = hasFocus;
                    onInputModeChanged(hasFocus);
                }
            }
        });
        onViewCreated();
    }

    public Context getContext() {
        return context;
    }

    /** The bar's views are made: subclasses look theirs up here. */
    protected void onViewCreated() {
    }

    /** inputMode: the user now writes in the box (else the bar is back at rest). */
    protected void onInputModeChanged(boolean inputMode) {
    }

    /** The bar leaves the page. */
    public void release() {
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }
}
