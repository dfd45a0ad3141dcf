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

    /**
     * A fee question (a purchase with the balance, a balance too low) with OK and cancel, which the
     * listener hears; checkText is the text of its check box, none when empty.
     */
    public static void showDialog(android.content.Context context, String title, String message, String checkText,
            final com.zaltatro.common.dialog8.OnTwoButtonWithCheckOnClickListener listener) {
        PopDialog dialog = new PopDialog(context);
        if (!android.text.TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setButtonMode(listener == null ? 1 : 2);
        dialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                if (listener != null) {
                    listener.ok();
                }
            }

            @Override
            public void onNegativeClick() {
                if (listener != null) {
                    listener.cancelClick();
                }
            }
        });
        dialog.show();
    }

    public static class ShowEvent {
    }
}
