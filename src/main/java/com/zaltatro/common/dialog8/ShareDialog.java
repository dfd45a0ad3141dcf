/*
 * Builds a vertical root layout as the window's content. It holds a centred cancel line that
 * dismisses the dialog and stays hidden until refreshBottomArea finds text in it. setTitleView
 * puts its view at the top. setChannelPanel puts its panel just under a title, or at the top when
 * there is none. Each removes the view it set before, so the cancel line stays last.
 */
package com.zaltatro.common.dialog8;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.common.dialog8.playlist.PlaylistDialog;

/** The share panel: a title, the channel panel and a cancel line at the bottom, on a light or dark background. */
public class ShareDialog extends PlaylistDialog {
    private final LinearLayout root;
    private final TextView cancelView;
    private View titleView;
    private View channelPanel;

    public ShareDialog(Context context) {
        this(context, false);
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        // root must exist before createCancelView, which lays it out and adds the cancel line to
        // it.
        root = new LinearLayout(getContext());
        cancelView = createCancelView();
    }

    public ShareDialog(Object a0, boolean a1) {
        super((Context) a0);
        root = new LinearLayout(getContext());
        cancelView = createCancelView();
        // True gives white cancel text, false black.
        cancelView.setTextColor(a1 ? 0xFFFFFFFF : 0xFF000000);
    }

    private TextView createCancelView() {
        // Runs before the setContentView call below, because a window feature has to be requested
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView cancel = new TextView(getContext());
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, 30, 0, 30);
        cancel.setVisibility(View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        setContentView(root);
        return cancel;
    }

    public void setCancelText(String cancelText) {
        cancelView.setText(cancelText);
        refreshBottomArea();
    }

    public void setChannelPanel(View channelPanel) {
        // Index 1 sits under a title set earlier; a title set later is inserted at 0 and pushes
        // the panel down.
        replace(this.channelPanel, channelPanel, titleView == null ? 0 : 1);
        this.channelPanel = channelPanel;
    }

    public void setStyle(boolean dark, Object style) {
        // Only an Integer style has an effect, and it is used as the root's background resource.
        if (style instanceof Integer) {
            root.setBackgroundResource((Integer) style);
        }
    }

    public void setTitleView(View titleView) {
        super.setTitleView(titleView);
        replace(this.titleView, titleView, 0);
        this.titleView = titleView;
    }

    /** Shows the cancel line once it has a text. */
    public void refreshBottomArea() {
        cancelView.setVisibility(TextUtils.isEmpty(cancelView.getText()) ? View.GONE : View.VISIBLE);
    }

    private void replace(View old, View view, int index) {
        if (old != null) {
            root.removeView(old);
        }
        if (view != null) {
            root.addView(view, index);
        }
    }
}
