package com.zaltatro.android.mymusic.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.common.utils.SortOption;

/**
 * The sort dialog of a local list: a title and one row per option; the current one is marked, an option that
 * can't be chosen now is grey. A tap on an enabled row hands it to the listener and closes the dialog.
 */
public class SortDialog extends Dialog {

    public interface OnSortSelectedListener {
        void onSortSelected(SortOption data);
    }

    private final TextView titleView;

    /** appear: how the dialog comes in (1: from the list's header). */
    public SortDialog(Context context, int appear, final OnSortSelectedListener listener, int currentId,
                      SortOption[] items) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setTextColor(Color.BLACK);
        content.addView(titleView);
        for (final SortOption item : items) {
            TextView row = new TextView(context);
            row.setPadding(padding, padding, padding, padding);
            row.setText(item.id == currentId ? item.label + " ✓" : item.label);
            row.setTextColor(item.enabled ? Color.DKGRAY : Color.LTGRAY);
            row.setEnabled(item.enabled);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onSortSelected(item);
                    }
                }
            });
            content.addView(row);
        }
        setContentView(content);
    }

    public void setDialogTitle(String title) {
        titleView.setText(title);
    }
}
