package com.zaltatro.common.business.unicom.entity;

/** A gift that comes with opening the package; its message is shown above the page. */
public class UnicomGift {

    private final String giftMessage;

    public UnicomGift(String giftMessage) {
        this.giftMessage = giftMessage;
    }

    public boolean hasGift() {
        return giftMessage != null && giftMessage.length() > 0;
    }

    public String getGiftMessage() {
        return giftMessage;
    }
}
