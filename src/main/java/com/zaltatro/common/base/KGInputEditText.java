/*
 * Builds its three children in code in a horizontal row: a label that stays hidden until given
 * text, a single-line field that takes the remaining width, and a tip icon that stays hidden until
 * asked to show. The field's hint comes from the android:hint attribute of the layout XML. Callers
 * read and change the field through this wrapper, and the focus and text listeners are attached to
 * the inner field rather than to the row itself.
 */
package com.zaltatro.common.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An input field of the account and profile pages: its label on the left, the text box, and a tip
 * icon that marks a wrong entry. Its text is read and set as a string.
 */
public class KGInputEditText extends LinearLayout {
    private final TextView leftText;
    private final EditText editText;
    private final TextView tipIcon;

    public KGInputEditText(Context context) {
        this(context, null);
    }

    public KGInputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KGInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // The row's children are centred vertically, so the label and icon line up with the field
        // even when their heights differ.
        setGravity(Gravity.CENTER_VERTICAL);
        leftText = new TextView(context);
        leftText.setVisibility(GONE);
        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setSingleLine(true);
        // Only android:hint is requested, so index 0 of the array is that attribute; it yields
        // null when the XML gives no hint, which leaves the field without one.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.hint});
        editText.setHint(a.getText(0));
        // A TypedArray must be recycled once it has been read.
        a.recycle();
        // A width of 0 with weight 1 gives the field all the width that the label and icon leave
        // free.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tipIcon = new TextView(context);
        tipIcon.setText("!");
        // The colour is an ARGB int with a full alpha byte, so the mark is drawn opaque.
        tipIcon.setTextColor(0xFFE53935);
        tipIcon.setVisibility(GONE);
        addView(tipIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Child views do not inherit the enabled state, so the field is set too; otherwise a
        // disabled row would still accept typing.
        editText.setEnabled(enabled);
    }

    public boolean isTipIconShown() {
        return tipIcon.getVisibility() == VISIBLE;
    }

    public void setLeftText(String text) {
        leftText.setText(text);
        // Null and empty text both hide the label (GONE), so it takes no space; any other text
        // shows it.
        leftText.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setOnFocusChangedListener(final com.zaltatro.common.base.KGInputEditText.OnFocusChangedListener listener) {
        // Only the inner field's focus is reported, so focus landing on the row itself does not
        // reach the listener.
        editText.setOnFocusChangeListener((view, hasFocus) -> listener.onFocusChanged(view, hasFocus));
    }

    /** The listener hears the whole text after each change. */
    public void setOnTextChanged(final com.zaltatro.common.base.KGInputEditText.OnTextChangedListener listener) {
        // addTextChangedListener adds a watcher rather than replacing one, so each call registers
        // another listener and every registered listener fires on each change, including changes
        // made through setText.
        editText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                listener.onTextChanged(s.toString());
            }
        });
    }

    public void setShowTipIcon(boolean showTipIcon) {
        // GONE rather than INVISIBLE, so a hidden icon gives its width back to the field.
        tipIcon.setVisibility(showTipIcon ? VISIBLE : GONE);
    }

    public interface OnFocusChangedListener {
        void onFocusChanged(View view, boolean hasFocus);
    }

    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }
}
