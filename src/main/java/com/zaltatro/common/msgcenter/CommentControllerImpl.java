package com.zaltatro.common.msgcenter;

/**
 * The support side's message manager ("MsgManager"): it opens the message centre store when the support
 * server starts and closes it when the server stops.
 */
public class CommentControllerImpl {

    private static final CommentControllerImpl INSTANCE = new CommentControllerImpl();

    public static CommentControllerImpl getInstance() {
        return INSTANCE;
    }

    public void init() {
        MsgCenterManager.open();
    }

    public void release() {
        MsgCenterManager.close();
    }
}
