package com.zaltatro.framework.share.sender;

/** The result of a share that a sender hands out. */
public interface ShareActionListener {
    void onComplete();

    void onError();

    void onCancel();
}
