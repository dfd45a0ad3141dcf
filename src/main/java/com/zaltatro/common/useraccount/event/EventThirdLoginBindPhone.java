package com.zaltatro.common.useraccount.event;

/**
 * Posted when a third-party login needs a phone bound first: the partner, the open id, the token and the
 * partner's code, to go on with after binding.
 */
public class EventThirdLoginBindPhone {

    public final int partnerId;
    public final String openId;
    public final String token;
    public final String thirdCode;

    public EventThirdLoginBindPhone(int partnerId, String openId, String token, String thirdCode) {
        this.partnerId = partnerId;
        this.openId = openId;
        this.token = token;
        this.thirdCode = thirdCode;
    }
}
