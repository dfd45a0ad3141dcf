package com.zaltatro.common.dialog8.playlist;

import android.app.Dialog;
import android.content.Context;

public class PlaylistDialog extends Dialog {
    /** Whether the dialog's title shows; a panel that hides its title clears it. */
    public boolean titleVisible = true;
    private android.view.View titleView;

    public PlaylistDialog(Context context) {
        super(context);
    }

    public PlaylistDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public android.view.View getTitleView() {
        return titleView;
    }

    public void setTitleView(android.view.View titleView) {
        this.titleView = titleView;
    }
}
