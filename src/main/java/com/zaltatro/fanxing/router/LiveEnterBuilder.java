package com.zaltatro.fanxing.router;

/** Enters a live room through the live module (liveenter.LiveEnterBuilder), under the search page's package. */
public class LiveEnterBuilder extends com.zaltatro.fanxing.liveenter.LiveEnterBuilder {
}
