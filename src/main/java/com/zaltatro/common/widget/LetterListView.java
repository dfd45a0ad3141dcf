package com.zaltatro.common.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class LetterListView extends ListView {
    public LetterListView(Context context) {
        super(context);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void changeChosenLetter(String p0) {
    }

    public void setOnLetterChangeListener(Object p0) {
    }

    public void setOnTouchingLetterChangedListener(Object p0) {
    }

    public void setPercent(int p0) {
    }

    public interface OnLetterChangeListener {
        String getIdentifier();

        void onClick(View p0);

        boolean onLetterChange(String p0);

        void onSkinAllChanged();

        void onViewCreated(View p0, Bundle p1);
    }
}
