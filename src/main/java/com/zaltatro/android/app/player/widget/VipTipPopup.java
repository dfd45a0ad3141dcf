/*
 * Builds a vertical dialog in code: a tip line, then an open button and a later button, each
 * handing the popup itself to the listener.
 */
package com.zaltatro.android.app.player.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Offers the VIP to a user about to download fee songs: open it now, or later. */
public class VipTipPopup extends Dialog {

    public interface Listener {
        void onOpenVip(VipTipPopup popup);

        void onBuyLater(VipTipPopup popup);
    }

    private Listener listener;

    /**
     * Neither button dismisses the dialog, so the listener decides whether to close it through the
     * popup it receives.
     */
    public VipTipPopup(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView tip = new TextView(activity);
        tip.setText("开通VIP，畅享下载付费歌曲");
        root.addView(tip);
        Button open = new Button(activity);
        open.setText("开通VIP");
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setListener may come after construction;
                // with none set, a tap does nothing.
                if (listener != null) {
                    listener.onOpenVip(VipTipPopup.this);
                }
            }
        });
        root.addView(open);
        Button later = new Button(activity);
        later.setText("以后再说");
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBuyLater(VipTipPopup.this);
                }
            }
        });
        root.addView(later);
        setContentView(root);
    }

    /**
     * Replaces any earlier listener; null turns both buttons into no-ops.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
