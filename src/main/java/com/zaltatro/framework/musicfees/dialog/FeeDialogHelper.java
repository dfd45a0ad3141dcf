package com.zaltatro.framework.musicfees.dialog;

import android.app.Activity;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.common.R;
import com.zaltatro.common.dialog8.OnDialogClickListener;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;

/**
 * The fee prompt of a song that needs a membership: it offers the VIP page or closes. A ShowEvent
 * asks the main screen to show it.
 */
public class FeeDialogHelper {

    public static void show(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        PopDialog dialog = new PopDialog(activity);
        dialog.setTitle(R.string.vip_guide_title);
        dialog.setMessage(activity.getString(R.string.fee_dialog_message));
        dialog.setButtonMode(2);
        dialog.setPositiveHint(R.string.vip_guide_confirm);
        dialog.setNegativeHint(R.string.vip_guide_close);
        dialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                NavigationUtils.openVipPage(activity, 0, 0);
            }
        });
        dialog.show();
    }

    public static class ShowEvent {
    }
}
