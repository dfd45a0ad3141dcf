package com.zaltatro.common.share.model;

/** Hears how a share to QQ or Qzone ended. */
public interface ShareListener {
    void onError(ShareError error);

    void onComplete(ShareResult result);

    void onCancel(ShareCancel cancel);
}
