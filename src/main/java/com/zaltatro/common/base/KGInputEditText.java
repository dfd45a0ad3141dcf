package com.zaltatro.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class KGInputEditText extends EditText {
    public KGInputEditText(Context context) {
        super(context);
    }

    public KGInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Object getEditText() {
        return this;
    }

    private boolean tipIconShown;

    public boolean isTipIconShown() {
        return tipIconShown;
    }

    public void setLeftText(String p0) {
    }

    public void setOnFocusChangedListener(final com.zaltatro.common.base.KGInputEditText.OnFocusChangedListener p0) {
        setOnFocusChangeListener((view, hasFocus) -> p0.onFocusChanged(view, hasFocus));
    }

    /** The listener hears the whole text after each change. */
    public void setOnTextChanged(final com.zaltatro.common.base.KGInputEditText.OnTextChangedListener p0) {
        addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                p0.onTextChanged(s.toString());
            }
        });
    }

    public void setShowTipIcon(boolean p0) {
        tipIconShown = p0;
    }

    public interface OnFocusChangedListener {
        void onFocusChanged(View p0, boolean p1);
    }

    public interface OnTextChangedListener {
        void onTextChanged(String p0);
    }
}
