package com.zaltatro.framework.share.platform;

/** The result of a share through a platform's channel. */
public interface ShareResultListener {
    void onSuccess();

    void onError();

    void onCancel();
}
