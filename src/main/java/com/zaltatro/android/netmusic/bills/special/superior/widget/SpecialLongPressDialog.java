/*
 * Builds its content in code: a title over one button. The button dismisses the dialog, then calls
 * onOpen. A back press or an outside tap calls onCancel through the cancel listener. setData and
 * setListener return the dialog, so calls can be chained.
 */
package com.zaltatro.android.netmusic.bills.special.superior.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.netmusic.discovery.entity.DiscoveryRec;

/**
 * A playlist's long-press menu: its show info over an "open" entry; cancelling tells the listener
 * too.
 */
public class SpecialLongPressDialog extends Dialog {

    /** Hears the menu's choice. */
    public interface Listener {
        void onCancel();

        void onOpen();
    }

    private final TextView titleView;
    private Listener listener;

    public SpecialLongPressDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        content.addView(titleView);
        Button openButton = new Button(context);
        openButton.setText("打开歌单");
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss alone does not fire the cancel listener, so an open tap reaches onOpen
                // and never onCancel.
                dismiss();
                if (listener != null) {
                    listener.onOpen();
                }
            }
        });
        content.addView(openButton);
        setContentView(content);
        // The listener is read when the event fires, so setListener may come after show.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /** The item the menu is for, and the menu's source (3: guess-you-like). */
    public SpecialLongPressDialog setData(DiscoveryRec.DiscoveryRecItem item, int source) {
        // source is not read here. A null item or an empty show leaves the title as empty text.
        titleView.setText(item == null || TextUtils.isEmpty(item.show) ? "" : item.show);
        return this;
    }

    public SpecialLongPressDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }
}
