package com.zaltatro.android.share;

import android.app.Activity;
import android.view.Window;
import android.widget.TextView;

import com.zaltatro.common.dialog8.playlist.PlaylistDialog;

/** Opened by a tap on a share channel's name: it tells the user that a tap on the channel's icon shares. */
public class ShareExtraDialog extends PlaylistDialog {

    public ShareExtraDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView hint = new TextView(activity);
        hint.setPadding(40, 40, 40, 40);
        hint.setText("点击图标即可分享");
        setContentView(hint);
        setCanceledOnTouchOutside(true);
    }
}
