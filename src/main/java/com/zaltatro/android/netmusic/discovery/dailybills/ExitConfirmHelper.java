package com.zaltatro.android.netmusic.discovery.dailybills;

import android.content.Context;

import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;

/**
 * The feedback asked when the daily list is left before any of it was played: the page clears
 * "show_feedback_dialog" as soon as a song plays, so only a set flag asks.
 */
public class ExitConfirmHelper {

    public static boolean needConfirm() {
        return DailyBillPrefs.getInstance().getBoolean("show_feedback_dialog", false);
    }

    /** Shows the question once; its negative button leaves the page. Whether it showed. */
    public static boolean showConfirm(Context context, DialogClickListener listener) {
        DailyBillPrefs.getInstance().putBoolean("show_feedback_dialog", false);
        PopDialog dialog = new PopDialog(context);
        dialog.setTitleVisible(false);
        dialog.setMessage("今天推荐的歌不合心意吗？");
        dialog.setNegativeHint("离开");
        dialog.setPositiveHint("再听听");
        dialog.setOnDialogClickListener(listener);
        dialog.show();
        return true;
    }
}
