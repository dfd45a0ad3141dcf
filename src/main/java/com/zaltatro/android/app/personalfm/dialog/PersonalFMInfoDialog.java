/*
 * Builds a dialog whose whole content is one text view holding the explanation, padded on every
 * side; a tap anywhere on the text dismisses it.
 */
package com.zaltatro.android.app.personalfm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Explains the personal FM and its modes; a tap closes it. */
public class PersonalFMInfoDialog extends Dialog {

    public PersonalFMInfoDialog(Context context) {
        super(context);
        TextView text = new TextView(context);
        // 16 dp converted to pixels and cut down by the int cast: density 1.5 gives 24.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText("私人FM会根据你的喜好推荐歌曲：收藏喜欢的歌，跳过不喜欢的歌，推荐会越来越懂你。");
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(text);
    }
}
