/*
 * Wraps EditText so that a page can follow its text through one settable callback. The constructor
 * installs a single TextWatcher, and that watcher forwards each onTextChanged to whichever
 * listener is set at that moment.
 */
package com.zaltatro.android.app.msgchat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text input of the chat and publish pages: it hands each change of its text to one listener.
 */
public class EmoticonsEditText extends EditText {

    public interface OnTextChangedInterface {
        void onTextChanged(CharSequence text, int start, int before, int count);
    }

    /** The same listener under its other name. */
    public interface OnTextChangedListener extends OnTextChangedInterface {
    }

    /**
     * Null until a listener is set, and changes are dropped while it is null. Setting a listener
     * again replaces the previous one.
     */
    private OnTextChangedInterface onTextChanged;

    public EmoticonsEditText(Context context) {
        // The one-argument constructor delegates to the two-argument one, so both ways of creating
        // the view install the watcher.
        this(context, null);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field is read at each change, so a listener set after construction still
                // receives later edits, including those made by setText.
                if (onTextChanged != null) {
                    onTextChanged.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnTextChangedInterface(OnTextChangedInterface listener) {
        this.onTextChanged = listener;
    }
}
