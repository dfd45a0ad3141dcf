package com.zaltatro.android.app.miniapp.main.page.game.gameover.msg;

/** What a failed chat line's resend icon does: send it again, as a text line or as an invite. */
public class ChatMsgActions {

    public static void resend(ChatMsgEntity entity) {
        entity.setMsgState(ChatMsgEntity.MSG_STATE_SENDING);
        ChatMsgSender.postChatMessage(entity);
    }

    public static void resendInvite(ChatMsgEntity entity) {
        entity.setMsgState(ChatMsgEntity.MSG_STATE_SENDING);
        ChatMsgSender.sendMessage(entity);
    }
}
