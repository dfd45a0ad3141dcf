package com.zaltatro.common.useraccount.app.bind;

/** Keeps a partner account's binding: whether a binding runs, and the partner's ids and name once it is given. */
public interface AccountBindModel {
    void setBinding(boolean binding);

    void saveBindInfo(String openId, String accountType, String nickname, String unionId, int gender);
}
