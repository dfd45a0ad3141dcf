/*
 * Shows a PopDialog titled with the game's label. The positive button leads to onInvite and the
 * negative button to onPlaySolo, and each is handed the AppItem given to the constructor. The
 * listener is set after construction, and the click handler reads the field only when a button is
 * tapped, so a listener set any time before the tap is the one used.
 */
package com.zaltatro.android.app.minigame.invite;

import android.content.Context;

import com.zaltatro.android.app.minigame.entity.AppItem;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.PopDialog;

/** Asks how to play a game for several players: invite friends to a room, or play alone. */
public class InviteDialog extends PopDialog {

    public interface InviteListener {
        void onInvite(AppItem item);

        void onPlaySolo(AppItem item);
    }

    private final AppItem item;
    /**
     * Null until setInviteListener is called; while it is null, a tap on either button reaches no
     * listener.
     */
    private InviteListener inviteListener;

    public InviteDialog(Context context, final AppItem item) {
        super(context);
        this.item = item;
        setTitle(item.label);
        setPositiveHint("邀请好友");
        setNegativeHint("单人游戏");
        setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                if (inviteListener != null) {
                    inviteListener.onInvite(InviteDialog.this.item);
                }
            }

            @Override
            public void onNegativeClick() {
                if (inviteListener != null) {
                    inviteListener.onPlaySolo(InviteDialog.this.item);
                }
            }

            // This dialog adds no options, so an option click does nothing here.
            @Override
            public void onOptionClick(DialogOption option) {
            }
        });
    }

    public void setInviteListener(InviteListener inviteListener) {
        this.inviteListener = inviteListener;
    }
}
