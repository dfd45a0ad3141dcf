/*
 * Builds a comment input bar in code and adds it to the given layout: a vertical container holding
 * the inflated media bar, which starts hidden, above a row with the text box and a send button.
 * Focus changes on the text box set inputShowing and decide whether the media bar shows. The
 * optional InputChecker can block focusing, showInput and send. send wraps the typed text in a
 * CommentContentEntity and passes it, with replyTo, to the OnSendListener. release drops the three
 * callbacks and detaches the container.
 */
package com.zaltatro.android.app.common.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.player.comment.topic.event.TopicMediaEvent;
import com.zaltatro.framework.common.utils.ResultCallback;

/**
 * A comment page's input bar, put into the page's comment layout: the text box and its send button, and above them
 * (when enabled) the media bar that shows what the comment is attached to. Send hands the text to the page.
 */
public class CommentDelegate {

    public interface OnSendListener {
        /** commentEntity: the comment replied to, null for a new one; sendType 0: the send button. */
        void onSend(CommentEntity commentEntity, CommentContentEntity commentContentEntity, int sendType);
    }

    public interface InputChecker {
        boolean canInput();
    }

    public interface MediaRequester {
        void requestMedia(ResultCallback callback);
    }

    private final Activity activity;
    private final CommentViewCallback viewCallback;
    private final LinearLayout container;
    private final LinearLayout mediaBar;
    private final EditText inputEditText;
    private final Button sendButton;
    private OnSendListener onSendListener;
    private InputChecker inputChecker;
    private MediaRequester mediaRequester;
    private CommentEntity replyTo;
    private String topicText = "";
    private int inputStyle;
    private int sourceType;
    private boolean mediaBarEnabled;
    private boolean imageEnabled = true;
    private boolean atEnabled = true;
    private boolean inputShowing;

    public CommentDelegate(Activity activity, ViewGroup commentLayout, CommentViewCallback viewCallback) {
        this.activity = activity;
        this.viewCallback = viewCallback;
        LayoutInflater inflater = LayoutInflater.from(activity);
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        // The container is passed only to give the inflated bar its layout params (attachToRoot
        // false), so the bar is added to the container explicitly on the next lines.
        mediaBar = (LinearLayout) inflater.inflate(com.zaltatro.android.child.R.layout.topic_media_bar, container, false);
        mediaBar.setVisibility(View.GONE);
        container.addView(mediaBar);
        LinearLayout inputRow = new LinearLayout(activity);
        inputEditText = new EditText(activity);
        // A width of 0 with weight 1 makes the text box fill whatever width the send button leaves
        // in the row.
        inputRow.addView(inputEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(activity);
        sendButton.setText("发送");
        inputRow.addView(sendButton);
        container.addView(inputRow);
        commentLayout.addView(container, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        inputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the checker refuses input, focus is dropped at once; clearing it calls this
                // listener again with hasFocus false, which then hides the media bar.
                if (hasFocus && inputChecker != null && !inputChecker.canInput()) {
                    v.clearFocus();
                    return;
                }
                // Each focus change that gets this far is copied into inputShowing and the media
                // bar's visibility.
                setInputShowing(hasFocus);
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        // The same gate as focusing. Empty text is not filtered out here, so an empty string still
        // reaches the listener.
        if (inputChecker != null && !inputChecker.canInput()) {
            return;
        }
        CommentContentEntity content = new CommentContentEntity();
        content.setContent(inputEditText.getText().toString());
        if (onSendListener != null) {
            // replyTo is null unless a reply target was set; clearInput resets it. The 0 marks a
            // send from the button.
            onSendListener.onSend(replyTo, content, 0);
        }
    }

    private void setInputShowing(boolean showing) {
        inputShowing = showing;
        // The bar shows only while the user writes and the bar is enabled. Calling
        // setMediaBarEnabled alone changes nothing until the next focus change or showInput.
        mediaBar.setVisibility(showing && mediaBarEnabled ? View.VISIBLE : View.GONE);
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    public void setInputChecker(InputChecker inputChecker) {
        this.inputChecker = inputChecker;
    }

    /** The requester answers what media the comment is on; an empty answer (null) leaves the bar's add state. */
    public void setMediaRequester(MediaRequester mediaRequester) {
        this.mediaRequester = mediaRequester;
    }

    public LinearLayout getMediaBar() {
        return mediaBar;
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public void setInputStyle(int inputStyle) {
        this.inputStyle = inputStyle;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setMediaBarEnabled(boolean enabled) {
        this.mediaBarEnabled = enabled;
    }

    public void setImageEnabled(boolean enabled) {
        this.imageEnabled = enabled;
    }

    public void setAtEnabled(boolean enabled) {
        this.atEnabled = enabled;
    }

    /** The input starts with the topic's tag. */
    public void setTopicText(String topicText) {
        // A null topic becomes "", which clears the box. The cursor then moves to the end so
        // typing continues after the tag.
        this.topicText = topicText == null ? "" : topicText;
        inputEditText.setText(this.topicText);
        inputEditText.setSelection(inputEditText.getText().length());
    }

    public void clearInput() {
        replyTo = null;
        // Resetting replyTo makes the next send a new comment. inputShowing and the keyboard are
        // left unchanged.
        inputEditText.setText("");
    }

    public boolean isInputShowing() {
        return inputShowing;
    }

    public void showInput() {
        if (inputChecker != null && !inputChecker.canInput()) {
            return;
        }
        inputEditText.requestFocus();
        // Called directly because requestFocus does not call the focus listener when the box
        // already has focus.
        setInputShowing(true);
        if (mediaRequester != null && mediaBarEnabled) {
            // The callback may answer later. Its result is stored as the bar's tag whatever its
            // type, and onMediaSelected writes the same tag, so the last of the two to run wins.
            mediaRequester.requestMedia(new ResultCallback<Object, Void>() {
                @Override
                public void onResult(Object result) {
                    mediaBar.setTag(result);
                }
            });
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputEditText, 0);
        }
    }

    public void showInputDelayed(long delay) {
        // Posted on the text box, so showInput runs on the UI thread after delay milliseconds and
        // checks the InputChecker only at that point.
        inputEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInput();
            }
        }, delay);
    }

    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token is taken before focus is cleared. setInputShowing(false) then runs
            // even if the box had no focus, when the focus listener would not fire.
            imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        }
        inputEditText.clearFocus();
        setInputShowing(false);
    }

    /** The skin changed: the send button takes the skin's primary colour. */
    public void updateSkin() {
        sendButton.setTextColor(com.zaltatro.common.skinpro.manager.SkinManager2.getInstance()
                .getColor(com.zaltatro.common.skinpro.entity.SkinColorType.PRIMARY_TEXT));
    }

    /** Sign-out closes the input (a comment needs a signed-in user). */
    public void onReceiveBroadcast(Intent intent) {
        // Only the logout action closes the input, and only while it is showing.
        if (intent != null && "com.zaltatro.android.user_logout".equals(intent.getAction()) && inputShowing) {
            hideInput();
        }
    }

    /** A media was picked for this input: the bar names it. */
    public void onMediaSelected(TopicMediaEvent event) {
        if (event != null && !TextUtils.isEmpty(event.name)) {
            // A null event or empty name keeps the previous tag.
            mediaBar.setTag(event.name);
        }
    }

    public void release() {
        onSendListener = null;
        mediaRequester = null;
        inputChecker = null;
        // The container is removed only while it still has a ViewGroup parent, so a second release
        // call only clears the already-null callbacks.
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }
}
