/*
 * Builds the whole panel in code in the constructor: a vertical root holding, top to bottom, the
 * title, a thin line, a header slot, a content slot, a divider and the cancel line. Callers then
 * fill the two slots with setHeader and setContentPanel and label cancel with setCancelText; each
 * setter replaces what the slot held before. Tapping cancel dismisses the dialog.
 */
package com.zaltatro.android.share.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.dialog8.playlist.PlaylistDialog;

/** A song's share panel: the song's header, the channels' panel, a line (b5m) and the cancel line, on white. */
public class SongShareDialog extends PlaylistDialog {
    private final LinearLayout root;
    private final LinearLayout header;
    private final LinearLayout content;
    private final TextView cancel;

    public SongShareDialog(Context context) {
        super(context);
        // Must come before setContentView, as Android requires window features to be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        header = new LinearLayout(context);
        content = new LinearLayout(context);
        // The header keeps LinearLayout's default horizontal orientation; only the content slot
        // stacks vertically.
        content.setOrientation(LinearLayout.VERTICAL);
        cancel = new TextView(context);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, 30, 0, 30);
        cancel.setTextColor(Color.BLACK);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = new TextView(context);
        // The ids let these views be looked up through findViewById.
        title.setId(R.id.ya);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 30, 0, 20);
        title.setText("分享到");
        title.setTextColor(Color.BLACK);
        View line = new View(context);
        line.setId(R.id.dw_);
        // A translucent black, alpha 0x1F of 0xFF (about 12%), so the line shows as light grey on
        // white.
        line.setBackgroundColor(0x1F000000);
        root.addView(title);
        // Full width and 1 pixel high; the divider below uses the same.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        root.addView(header);
        root.addView(content);
        View divider = new View(context);
        divider.setId(R.id.b5m);
        divider.setBackgroundColor(0x1F000000);
        root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        root.addView(cancel);
        // The order of the addView calls above fixes the panel's top-to-bottom order.
        setContentView(root);
    }

    public void setHeader(View view) {
        // Clearing first means each call replaces the earlier view; null leaves the slot empty.
        header.removeAllViews();
        if (view != null) {
            header.addView(view);
        }
    }

    public void setContentPanel(View view) {
        content.removeAllViews();
        if (view != null) {
            content.addView(view);
        }
    }

    public void setCancelText(String text) {
        // Cancel has no text until this is called.
        cancel.setText(text);
    }
}
