/*
 * Wraps an input bar's text field so that the keyboard's send key turns the trimmed text into a
 * CommentContentEntity for the send listener, along with the current reply target. replyTo sets
 * that target and a hint, then opens the keyboard; a successful onPostResult clears the target,
 * text and hint and closes it. The input counts as showing while the field has focus, which drives
 * both back-key handling and touch interception. setInputView, called directly or through
 * createInputView, must run first; before that and after onDestroy, the other methods do nothing
 * or return false.
 */
package com.zaltatro.android.app.player.comment.input;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.CommentInputController;
import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The input of a comment page of its own (a page in a tab has its host's): the comment input bar
 * in the page's input area. The keyboard's send sends what is written, to the comment it replies
 * to (none for a new comment); the input shows while its text box has the focus.
 */
public class CommentInputDelegateImpl implements CommentInputDelegate {

    /** Told what the user sends: entity, the comment replied to (null: a new comment); position: its row. */
    public interface OnSendListener {
        /**
         * This input always passes -1 as position.
         */
        boolean onSend(CommentEntity entity, CommentContentEntity content, int position);
    }

    private final DelegateFragment fragment;
    /**
     * When true, replyTo declines, so a page inside a tab never opens this input for a reply.
     */
    private final boolean inTab;
    private CommentInputController input;
    private EditText text;
    private OnSendListener sendListener;
    /**
     * The comment the next send answers; null sends a new comment. It is cleared by init and after
     * a successful post.
     */
    private CommentEntity replyTarget;

    public CommentInputDelegateImpl(DelegateFragment fragment, boolean inTab) {
        this.fragment = fragment;
        this.inTab = inTab;
    }

    @Override
    public void init() {
        replyTarget = null;
    }

    @Override
    public CommentInputController createInputView(ViewGroup container) {
        setInputView(new CommentInputController(fragment.getActivity(), container, fragment));
        return input;
    }

    @Override
    public void setInputView(CommentInputController input) {
        this.input = input;
        text = input.getEditText();
        // The send action with a single line makes the keyboard show a send key, and Enter sends
        // instead of adding a new line.
        text.setImeOptions(EditorInfo.IME_ACTION_SEND);
        text.setSingleLine(true);
        text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send key arrives with a null event; a hardware Enter arrives as a
                // key event.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Enter comes as a down and an up event; only the down sends, so one press
                    // sends once, while returning true swallows both.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        send();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /** Hands what is written to the send listener; an empty text is not sent. */
    private void send() {
        // Trimmed, so text of only spaces is not sent; "  hi " goes out as "hi".
        String written = text.getText().toString().trim();
        if (TextUtils.isEmpty(written) || sendListener == null) {
            return;
        }
        CommentContentEntity content = new CommentContentEntity();
        content.setContent(written);
        // The text stays in the field here; only a successful onPostResult empties it, so a failed
        // post keeps what was written.
        sendListener.onSend(replyTarget, content, -1);
    }

    @Override
    public void setOnSendListener(OnSendListener listener) {
        this.sendListener = listener;
    }

    @Override
    public boolean replyTo(CommentEntity entity) {
        if (input == null || inTab) {
            return false;
        }
        replyTarget = entity;
        // For a user named A the hint reads "回复 A："; with no entity or no name it is empty.
        input.setHint(entity == null || TextUtils.isEmpty(entity.userName) ? "" : "回复 " + entity.userName + "：");
        setInputMode(1);
        return true;
    }

    @Override
    public boolean isInputShowing() {
        // Focus is the only sign of showing, so setInputMode's focus change is what flips it.
        return text != null && text.hasFocus();
    }

    @Override
    public void hideInput() {
        setInputMode(0);
    }

    @Override
    public void setInputMode(int mode) {
        if (text == null) {
            return;
        }
        InputMethodManager keyboard = (InputMethodManager) text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mode == 1) {
            text.requestFocus();
            if (keyboard != null) {
                keyboard.showSoftInput(text, 0);
            }
        } else {
            text.clearFocus();
            if (keyboard != null) {
                keyboard.hideSoftInputFromWindow(text.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onPostResult(boolean success) {
        if (success && input != null) {
            // Cleared first so the next send is a new comment unless replyTo runs again.
            replyTarget = null;
            input.clearInput();
            input.setHint("");
            hideInput();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (isInputShowing()) {
            hideInput();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled, and only while the input is open.
        return keyCode == KeyEvent.KEYCODE_BACK && onBackPressed();
    }

    @Override
    public boolean shouldInterceptTouch() {
        return isInputShowing();
    }

    @Override
    public void onSkinChanged() {
        if (text != null) {
            text.invalidate();
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        // Keeps the keyboard from staying up over whatever page comes next.
        hideInput();
    }

    @Override
    public void onDestroy() {
        if (input != null) {
            input.release();
            // Both are nulled so later calls find no view and do nothing.
            input = null;
            text = null;
        }
    }
}
