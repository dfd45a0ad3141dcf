/*
 * Sets up a pop dialog with no title, a fixed message and button mode 1. Its positive button
 * starts an activity with a "from" extra that records where the dialog was opened.
 */
package com.zaltatro.android.musiccircle.widget;

import android.content.Context;
import android.content.Intent;

import com.zaltatro.android.setting.activity.SettingMsgFragment;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;

/** The music circle's options: its message settings; fromDetail: opened from a dynamic's page rather than the home page. */
public class ZoneOptionsDialog extends PopDialog {

    public ZoneOptionsDialog(final Context context, boolean fromDetail) {
        super(context);
        setTitleVisible(false);
        setMessage("音乐圈消息设置");
        setButtonMode(1);
        // 2 when opened from a dynamic's page, 1 otherwise; held final so the listener can capture
        // it.
        final int from = fromDetail ? 2 : 1;
        setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                context.startActivity(new Intent(context, SettingMsgFragment.class).putExtra("from", from));
            }

            // The negative and option clicks run no code of their own here.
            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onOptionClick(DialogOption dialogOption) {
            }
        });
    }
}
