package com.zaltatro.framework.share.platform;

import com.zaltatro.common.share.model.ShareCustomContent;

/** A QQ share channel (the QQ zone one of the share panels): it shares a content and tells its listener the result. */
public interface QqShare {

    void setResultListener(ShareResultListener listener);

    void share(ShareCustomContent content);
}
