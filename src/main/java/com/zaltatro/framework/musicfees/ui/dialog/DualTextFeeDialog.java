/*
 * A fee dialog whose middle section is a layout holding two text views, with chained setters for
 * each text.
 */
package com.zaltatro.framework.musicfees.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.child.R;

public class DualTextFeeDialog extends AbstractFeeDialog {
    private TextView secondText;
    private TextView firstText;

    public DualTextFeeDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adc, null);
        secondText = (TextView) view.findViewById(R.id.h58);
        firstText = (TextView) view.findViewById(R.id.h57);
        return view;
    }

    /**
     * Both setters rely on createContentView having already stored the text views.
     */
    public DualTextFeeDialog setFirstText(String text) {
        firstText.setText(text);
        return this;
    }

    public DualTextFeeDialog setSecondText(String text) {
        secondText.setText(text);
        return this;
    }
}
