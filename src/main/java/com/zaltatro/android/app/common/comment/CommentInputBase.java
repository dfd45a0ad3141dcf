package com.zaltatro.android.app.common.comment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.gifcomment.search.GifCommentSelectImgEntity;
import com.zaltatro.common.utils.DisplayUtils;

/**
 * Base of the comment input panels: holds the page that shows the input and the root view that
 * holds its views, and names the listener that the controller tells of restored content.
 */
public abstract class CommentInputBase {
    protected final Activity activity;
    protected final Context context;
    protected final ViewGroup rootView;
    protected final DelegateFragment fragment;
    protected boolean defaultEmojiEnabled = true;
    protected EditText inputEditText;
    protected int cursorPosition;
    protected CommentController.CommentControllerState controller;
    protected CommentAttachmentView attachmentView;
    protected View attachmentContainer;
    protected View attachmentLayout;
    private boolean inputShowing;

    public CommentInputBase(Activity activity, ViewGroup rootView, DelegateFragment fragment) {
        this.activity = activity;
        this.context = activity;
        this.rootView = rootView;
        this.fragment = fragment;
        if (rootView != null) {
            inputEditText = (EditText) rootView.findViewById(com.zaltatro.android.child.R.id.comment_input_text);
        }
        initViews();
    }

    /** Run by the constructor: panels of this package look up and build their views of the root view here. */
    void initViews() {
    }

    public EditText getInputView() {
        return inputEditText;
    }

    /** The input shows; interceptBack: the back key closes it first. */
    protected void onInputShown(boolean interceptBack) {
        inputShowing = true;
    }

    /** A panel under the input opened (intercept) or closed. */
    protected void onPanelOpened(boolean intercept) {
        if (intercept) {
            hideKeyboard();
        }
    }

    private void hideKeyboard() {
        if (inputEditText != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        }
    }

    public void onShow() {
        inputShowing = true;
    }

    public void onHide() {
        inputShowing = false;
    }

    public boolean isInputShowing() {
        return inputShowing;
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    public void onCollapse() {
        hideKeyboard();
        onHide();
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isInputShowing()) {
            onCollapse();
            return true;
        }
        return false;
    }

    public void hidePanel() {
        onCollapse();
    }

    public void showInput() {
        requestInputFocus(true, false);
    }

    /** Focuses the input, with the keyboard when showKeyboard; go: the cursor goes to the text's end. */
    protected void requestInputFocus(boolean showKeyboard, boolean go) {
        if (inputEditText == null) {
            return;
        }
        inputEditText.requestFocus();
        if (go) {
            inputEditText.setSelection(inputEditText.length());
        }
        if (showKeyboard) {
            DisplayUtils.showKeyboard(inputEditText);
        }
        onInputShown(true);
    }

    /** Focuses the input again after delay milliseconds. */
    public void postDelay(long delay) {
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestInputFocus(true, false);
            }
        }, delay);
    }

    /** Puts restored content into the input. */
    public void setContent(CommentContentEntity entity) {
        if (entity != null && inputEditText != null) {
            inputEditText.setText(entity.getContent());
        }
    }

    protected boolean isGifEnabled() {
        return true;
    }

    public void setImageUri(Uri uri) {
        setAttachment(uri, false);
    }

    public void setGifImage(GifCommentSelectImgEntity item) {
        if (item != null && item.getUrl() != null) {
            setAttachment(Uri.parse(item.getUrl()), true);
        }
    }

    private void setAttachment(Uri uri, boolean gif) {
        if (attachmentView != null) {
            attachmentView.setImage(uri, gif);
            onAttachmentChanged();
        }
    }

    protected void clearAttachment() {
        if (attachmentView != null) {
            attachmentView.clear();
            onAttachmentChanged();
        }
    }

    /** The attachment's views show while it has a picture. */
    protected void onAttachmentChanged() {
        int visibility = attachmentView.getUri() != null ? View.VISIBLE : View.GONE;
        if (attachmentContainer != null) {
            attachmentContainer.setVisibility(visibility);
        }
    }

    /**
     * Told by CommentController.CommentControllerState.notifyContent of the content to put in
     * the input, with the entity it replies to and the position of that entity in its list.
     */
    public interface Listener {
        void onCommentContent(CommentEntity entity, CommentContentEntity content, int position);
    }
}
