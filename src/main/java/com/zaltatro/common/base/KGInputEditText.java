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

    public Object getEditText() { return null;
    }

    public boolean isTipIconShown() { return false;
    }

    public void setLeftText(String p0) {
    }

    public void setOnFocusChangedListener(com.zaltatro.common.base.KGInputEditText.OnFocusChangedListener p0) {
    }

    public void setOnTextChanged(com.zaltatro.common.base.KGInputEditText.OnTextChangedListener p0) {
    }

    public void setShowTipIcon(boolean p0) {
    }

    public interface OnFocusChangedListener {
        void onFocusChanged(View p0, boolean p1);
    }

    public interface OnTextChangedListener {
        void onTextChanged(String p0);
    }
}
