package com.zaltatro.android.app.common.comment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The comment input bar of a comments page, as the page drives it: it clears what was written once it is sent,
 * takes the hint of what the page replies to, and shows its entries (faces, pictures) only where the page allows them.
 */
public class CommentInputController extends CommentInputDelegate {
    private boolean showEmotion = true;
    private boolean showPicture = true;
    private boolean showAt = true;
    private boolean showShare = true;

    public CommentInputController(Activity activity, ViewGroup container, DelegateFragment fragment) {
        super(activity, container, fragment);
    }

    /** The bar's text field, where the user writes. */
    public android.widget.EditText getEditText() {
        return inputView;
    }

    public void clearInput() {
        inputView.setText("");
    }

    public void setHint(String hint) {
        inputView.setHint(hint);
    }

    public void setEmojiEnabled(boolean enabled) {
        View entries = contentView.findViewById(com.zaltatro.android.child.R.id.dgl);
        if (entries != null) {
            entries.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setShowEmotion(boolean show) {
        showEmotion = show;
        updateEntries();
    }

    public void setShowPicture(boolean show) {
        showPicture = show;
        updateEntries();
    }

    public void setShowAt(boolean show) {
        showAt = show;
        updateEntries();
    }

    public void setShowShare(boolean show) {
        showShare = show;
        updateEntries();
    }

    /** The row of entries shows while the page allows any of them. */
    private void updateEntries() {
        setEmojiEnabled(showEmotion || showPicture || showAt || showShare);
    }
}
