package com.zaltatro.android.app.player.comment.input;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.zaltatro.android.app.common.comment.CommentInputController;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;

/** A comment page's input: it makes the input view, takes replies and sends what the user writes. */
public interface CommentInputDelegate {
    /** The page's views are made: the input starts with no reply target. */
    void init();

    /** Makes the input in the page's input area and gives it to the page. */
    CommentInputController createInputView(ViewGroup container);

    /** The page made its own input (its text field in the page's input area): it sends as a made one does. */
    void setInputView(CommentInputController input);

    void setOnSendListener(CommentInputDelegateImpl.OnSendListener listener);

    /** The user replies to entity: the input opens for it; false when there is no input to open. */
    boolean replyTo(CommentEntity entity);

    boolean isInputShowing();

    void hideInput();

    /** 1: the input opens; 0: it closes. */
    void setInputMode(int mode);

    /** The page's post went through (success) or failed; a sent input is emptied. */
    void onPostResult(boolean success);

    /** Back: an open input closes and takes the key. */
    boolean onBackPressed();

    boolean onKeyDown(int keyCode, KeyEvent event);

    /** The page lets no touch through to its list while the input is open (a touch closes it). */
    boolean shouldInterceptTouch();

    void onSkinChanged();

    void onResume();

    void onPause();

    void onDestroy();
}
