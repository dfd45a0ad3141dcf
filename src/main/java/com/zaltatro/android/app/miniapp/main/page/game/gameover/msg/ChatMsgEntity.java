/*
 * Holds one chat or invite message for the game-over screen: sender and receiver ids, display
 * info, text, and three int codes for message type, send state and invite state. ChatMsgSender
 * fills it, adds it to a store, and later reports the send result under its hashCode. That
 * hashCode is derived from every field, so changing any field changes that key.
 */
package com.zaltatro.android.app.miniapp.main.page.game.gameover.msg;

import com.zaltatro.common.base.INoProguard;

import java.util.Arrays;

public class ChatMsgEntity implements INoProguard {

    /**
     * Invite-state codes kept in msgInviteState. ChatMsgSender stores a new invite only when its
     * state is INVITE_STATE_HOST_POST, and sets INVITE_STATE_FAIL when it makes no request.
     */
    public static final int INVITE_STATE_HOST_POST                = 10;
    public static final int INVITE_STATE_FAIL                     = 11;//未送达
    public static final int INVITE_STATE_CUSTOM_READY             = 12;//主动创建
    public static final int INVITE_STATE_DONE                     = 14;//结束
    public static final int INVITE_STATE_PLAY_AGAIN_READY         = 15;//再来一局
    public static final int INVITE_STATE_PLAY_AGAIN_CONFIRM       = 16;//再来一局确定


    /**
     * Send-state codes kept in msgState. ChatMsgSender creates entities as MSG_STATE_SENDING and
     * sets MSG_STATE_OK when it makes no request.
     */
    public static final int MSG_STATE_OK      = 1;
    public static final int MSG_STATE_SENDING = 2;
    public static final int MSG_STATE_ERR     = 3;


    private boolean isMine;
    /**
     * Declared long, though ChatMsgSender fills it from an int resolved id; targetUid stays int
     * and is the value passed to the send API.
     */
    private long uid;
    private int targetUid;


    private String avatarUrl;
    private String nickName;
    private String content;


    /**
     * ChatMsgSender uses 1 for plain chat and 2 for invites, the same codes it passes to the send
     * API.
     */
    private int msgType;
    /**
     * Starts at 0, which matches none of the MSG_STATE constants, until the setter runs.
     */
    private int msgState = 0;
    private int msgInviteState;


    public boolean isMine() {
        return isMine;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgState() {
        return msgState;
    }

    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public int getMsgInviteState() {
        return msgInviteState;
    }

    public void setMsgInviteState(int msgInviteState) {
        this.msgInviteState = msgInviteState;
    }


    /**
     * Compares all nine fields and treats two null strings as equal. For example, the same message
     * at MSG_STATE_SENDING (2) and at MSG_STATE_OK (1) counts as two different entities.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatMsgEntity entity = (ChatMsgEntity) o;

        if (isMine != entity.isMine) return false;
        if (uid != entity.uid) return false;
        if (targetUid != entity.targetUid) return false;
        if (msgType != entity.msgType) return false;
        if (msgState != entity.msgState) return false;
        if (msgInviteState != entity.msgInviteState) return false;
        if (avatarUrl != null ? !avatarUrl.equals(entity.avatarUrl) : entity.avatarUrl != null)
            return false;
        if (nickName != null ? !nickName.equals(entity.nickName) : entity.nickName != null)
            return false;
        return content != null ? content.equals(entity.content) : entity.content == null;

    }

    /**
     * Hashes the same nine fields that equals compares, boxing the primitives, so equal entities
     * always hash alike.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{isMine, uid, targetUid, avatarUrl,
            nickName, content, msgType, msgState, msgInviteState});
    }

    @Override
    public String toString() {
        return "ChatMsgEntity{" +
                "isMine=" + isMine +
                ", uid=" + uid +
                ", targetUid=" + targetUid +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", content='" + content + '\'' +
                ", msgType=" + msgType +
                ", msgState=" + msgState +
                ", msgInviteState=" + msgInviteState +
                '}';
    }
}
