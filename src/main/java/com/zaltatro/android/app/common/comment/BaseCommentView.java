package com.zaltatro.android.app.common.comment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The comment bar of a detail page (a moment, a work): the input row (the header) over the tip line,
 * both in the bar's list. Subclasses name the page's hint, say whether the bar is the simple one
 * (no row of entries) and hear when the bar shows or hides.
 */
public abstract class BaseCommentView extends CommentInputController {
    protected ViewGroup listContainer;
    protected ViewGroup headerContainer;
    protected View tipView;

    public BaseCommentView(Activity activity, ViewGroup viewRoot, DelegateFragment host) {
        super(activity, viewRoot, host);
        listContainer = (ViewGroup) contentView;
        headerContainer = (ViewGroup) inputView.getParent();
        tipView = contentView.findViewById(R.id.b3l);
        setHint(getPageHint());
        setEmojiEnabled(!isSimpleMode());
    }

    /** Shows or hides the bar at the page's bottom. */
    protected void setBottomVisibility(boolean isVisibility) {
        contentView.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    protected boolean isSimpleMode() {
        return true;
    }

    protected abstract String getPageHint();
}
