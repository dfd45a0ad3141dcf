package com.zaltatro.android.useraccount.event;

/**
 * The account's state changed: {@code action} 0 a target (a followed user or singer) was added,
 * 1 removed, 2 changed; pages showing the account reload.
 */
public class AccountStateEvent {

    private final int action;
    private final long targetId;

    public AccountStateEvent() {
        this(-1, 0L);
    }

    public AccountStateEvent(int action, long targetId) {
        this.action = action;
        this.targetId = targetId;
    }

    public int getAction() {
        return action;
    }

    public long getTargetId() {
        return targetId;
    }
}
