package com.zaltatro.common.share.model;

import java.util.List;
import java.util.Map;

/** A short video's share from its web page: the channels offered (by their keys, as "onShareWechat") and each one's content. */
public class ShareShortVideoContent {

    public List<String> channelKeys;
    public Map<String, ShareCustomContent> contentMap;
}
