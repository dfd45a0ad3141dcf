/*
 * Shows a short text as a small popup dropped under an anchor view, and tapping the text closes
 * it. The constructor builds the whole content in code, so a caller only creates it with the text
 * and calls showAt.
 */
package com.zaltatro.android.audioidentify.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A hint bubble under a button of the identify page (such as "search by a line of the lyric"); a tap closes it. */
public class GuessPopup extends PopupWindow {

    public GuessPopup(Context context, String text) {
        super(context);
        TextView view = new TextView(context);
        // The 8 dp padding is turned into pixels for this screen. On a density of 2 it becomes 16
        // px on each side.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xCC333333);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is set so that, with outside touches enabled, a touch outside the popup can
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void showAt(View anchor) {
        showAsDropDown(anchor);
    }
}
