package com.zaltatro.common.msgcenter.entity;

import android.os.RemoteException;

/**
 * Hears the new messages of the conversations (tags) it is added for. It is the message centre's callback
 * (MsgCallback), so the store can reach it across processes. A listener overrides the one of the receiving
 * methods its page uses; each hands on to the next by default. The result tells the store how the messages
 * were taken (0: not shown, 1: shown elsewhere, 3: shown on the open page).
 */
public abstract class MsgListener extends MsgCallback.MsgCallbackStub {

    public int onNewMsgs(MsgEntity[] msgs, boolean notify, int userType) throws RemoteException {
        return onNewMessages(msgs, notify, userType);
    }

    public int onNewMessages(MsgEntity[] msgs, boolean notify, int userType) throws RemoteException {
        return onMsgReceived(msgs, notify, userType);
    }

    public int onMsgReceived(MsgEntity[] msgs, boolean notify, int userType) throws RemoteException {
        return onReceive(msgs, notify, userType);
    }

    public int onReceive(MsgEntity[] msgs, boolean notify, int userType) throws RemoteException {
        return 0;
    }

    /**
     * Whether a listener for one kind of user should pass over messages sent for another kind; messages
     * sent with no user type (0) are for every listener.
     */
    protected boolean shouldIgnore(int listenerUserType, int msgUserType) {
        return msgUserType != 0 && msgUserType != listenerUserType;
    }

    @Override
    public int insertMsgs(MsgEntity[] msgs, boolean notify, int userType) throws RemoteException {
        return onNewMsgs(msgs, notify, userType);
    }

    @Override
    public int insertMsg(long systemLastMsgId, MsgEntity msg, int userType) throws RemoteException {
        return onNewMsgs(new MsgEntity[]{msg}, true, userType);
    }

    @Override
    public int insertMsgWithExtra(long systemLastMsgId, MsgEntity msg, boolean notify, int userType, String tag,
                                  int subtype) throws RemoteException {
        return onNewMsgs(new MsgEntity[]{msg}, notify, userType);
    }

    @Override
    public void onMsgsReceived(MsgEntity[] msgs) throws RemoteException {
        onNewMsgs(msgs, false, 0);
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public int getUnreadCount() {
        return 0;
    }

    @Override
    public void onMultiMsgListChanged(MsgMultiListEntity multiListEntity) throws RemoteException {
        onMultiMsgReceived(multiListEntity);
    }

    /** New messages of several conversations at once. */
    public void onMultiMsgReceived(MsgMultiListEntity multiListEntity) throws RemoteException {
    }

    /** The chat groups (by id) whose messages echoed back. */
    public void onGroupMsgEcho(String[] groupIds) throws RemoteException {
    }

    /** Whether the store's token carries the flag bit. */
    protected static boolean hasFlag(int flag, int token) {
        return (token & flag) != 0;
    }

    @Override
    public void onNotify(boolean notify, String message) {
    }

    @Override
    public void onMsgListChanged(MsgListEntity msgListEntity) {
    }

    @Override
    public void onTagsChanged(String[] tags) {
    }

    @Override
    public void clearAll() {
    }
}
