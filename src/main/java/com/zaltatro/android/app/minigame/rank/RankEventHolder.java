package com.zaltatro.android.app.minigame.rank;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zaltatro.android.app.minigame.api.RankActivityInfoEntity;
import com.zaltatro.android.child.R;

import de.greenrobot.event.EventBus;

/** The rank activity's dialog: its text and the time left; whether it shows is posted as a DialogStateEvent. */
public class RankEventHolder {

    /** Told when the activity's message is to be shown (add) and when it has been seen (remove). */
    public interface DialogCallback {
        void addMessageEvent();

        void removeMessageEvent();
    }

    /** The activity's dialog shows, or no longer. */
    public static class DialogStateEvent {
        public final boolean showing;

        public DialogStateEvent(boolean showing) {
            this.showing = showing;
        }
    }

    /** Shows the activity; auto: opened by the page itself, not by a tap. */
    public static void showActivityDialog(Context context, RankActivityInfoEntity.DataBean data,
            final DialogCallback callback, boolean auto) {
        long minutes = data.getLefttime() / 60000;
        String text = data.getRank_activity_ad_text() + "\n"
                + (data.getLefttime() > 0 ? "距离活动结束：" + minutes / 60 + "小时" + minutes % 60 + "分" : "活动已经结束");
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.miniapp_rank_activity_hint)
                .setMessage(text).setPositiveButton(android.R.string.ok, null).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (callback != null) {
                    callback.removeMessageEvent();
                }
                EventBus.getDefault().post(new DialogStateEvent(false));
            }
        });
        dialog.show();
        if (callback != null) {
            callback.addMessageEvent();
        }
        EventBus.getDefault().post(new DialogStateEvent(true));
    }
}
