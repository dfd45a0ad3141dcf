/*
 * Bottom comment input bar built on a PopupDialog. The constructor inflates the layout, wires the
 * emoji and send buttons to onClick, and keeps send disabled until the field holds text. onClick
 * passes taps to the CommentListener given to setListener, and getInputField exposes the field so
 * callers can change its text.
 */
package com.zaltatro.android.child.comment.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.child.comment.CommentListener;
import com.zaltatro.common.widget.PopupDialog;

/**
 * The comment input at the screen's bottom: the text field, the emoji button and the send button,
 * which acts only when the field holds text.
 */
public class BottomCommentDialog extends PopupDialog implements View.OnClickListener {
    private final TextView inputField;
    private final View sendButton;
    private CommentListener listener;

    public BottomCommentDialog(Context context) {
        super(context);
        setContentView(R.layout.child_bottom_comment_dialog);
        inputField = (TextView) findViewById(R.id.child_bottom_comment_input);
        sendButton = findViewById(R.id.child_bottom_comment_send);
        findViewById(R.id.child_bottom_comment_emoji).setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // Send starts disabled because the field starts empty, and onTextChanged is the only place
        // that enables it.
        sendButton.setEnabled(false);
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. Typing "a" enables send and deleting back to "" disables it.
                // Only length is checked, so "  " also enables send.
                sendButton.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    public TextView getInputField() {
        return inputField;
    }

    @Override
    public void onClick(View v) {
        // Without a listener both taps are ignored, so setListener must be called before the
        // dialog can send anything.
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.child_bottom_comment_emoji) {
            listener.onEmojiClick();
        } else if (v.getId() == R.id.child_bottom_comment_send) {
            // When getText is null, "" is passed so toString is never called on null. The text is
            // sent as it stands, neither trimmed nor cleared here.
            listener.onSend(inputField.getText() == null ? "" : inputField.getText().toString());
        }
    }
}
