/*
 * Action dialog whose middle content holds two text views from layout ad_, each filled through its
 * own chained setter.
 */
package com.zaltatro.framework.musicfees.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.child.R;

/**
 * @Description: 两行文字对话框样式
 */
public class FeeTwoTextDialog extends FeeActionDialog {

    private TextView mFirstTextView;
    private TextView mSecondTextView;

    public FeeTwoTextDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.ad_, null);
        mFirstTextView = rootView.findViewById(R.id.h4n);
        mSecondTextView = rootView.findViewById(R.id.h4m);
        return rootView;
    }


    /**
     * Both text views are assigned only in createContentView; calling these setters before that
     * means calling setText on a null view, which throws.
     */
    public FeeTwoTextDialog setSecondText(String text) {
        mSecondTextView.setText(text);
        return this;
    }
    public FeeTwoTextDialog setFirstText(String text) {
        mFirstTextView.setText(text);
        return this;
    }


}
