package com.zaltatro.fanxing.shortvideo.player.event;

/**
 * Posted when an item of the share panel was chosen, with its share type.
 */
public class ShareItemClickEvent {
    public int shareType;

    public ShareItemClickEvent(int shareType) {
        this.shareType = shareType;
    }
}
