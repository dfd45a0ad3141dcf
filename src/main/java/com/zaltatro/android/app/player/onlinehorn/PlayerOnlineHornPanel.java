package com.zaltatro.android.app.player.onlinehorn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.horn.entity.CommentHost;

/** The online horn strip above the bottom tab and in the player: one line of the horn's message. */
public class PlayerOnlineHornPanel extends FrameLayout {
    private TextView promptView;
    private AbsBaseActivity activity;

    public PlayerOnlineHornPanel(Context context) {
        this(context, null);
    }

    public PlayerOnlineHornPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Builds the text line once. */
    public void init(Context context) {
        if (promptView == null) {
            promptView = new TextView(context);
            promptView.setSingleLine(true);
            addView(promptView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** The page that hosts the panel. */
    public void setActivity(AbsBaseActivity activity) {
        this.activity = activity;
    }

    public void setPromptText(CommentHost host) {
        promptView.setText(host == null ? null : host.getContent());
    }

    public void setPanelVisible(boolean visible, boolean animate) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
