/*
 * An EditText that installs one TextWatcher in its constructor and forwards only the during-change
 * callback to a single replaceable listener, so that listener hears every edit, including those
 * made through setEditText.
 */
package com.zaltatro.android.app.flexowebview.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 网页输入面板的输入框：setEditText 换掉内容并把光标放到末尾，
 * 内容每次变化时通知 OnTextChangedListener。
 */
public class CommonEditView extends EditText {

    public interface OnTextChangedListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    private OnTextChangedListener onTextChangedListener;

    public CommonEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered once here, so the listener can be set or replaced later without adding
        // watchers; while no listener is set, changes are dropped.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.onTextChangedListener = listener;
    }

    public void setEditText(String text) {
        setText(text);
        // length() is read after setText, so the caret lands after the new text: "abc" puts it at
        // 3.
        setSelection(length());
    }
}
