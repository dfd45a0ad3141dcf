package com.zaltatro.android.share.bean;

/** How a song goes to WeChat: type 1 lets the user share it as a video or as music. */
public class ShareTypeInfo {
    public int type;
}
