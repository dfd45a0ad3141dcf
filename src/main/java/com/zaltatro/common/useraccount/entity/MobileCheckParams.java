package com.zaltatro.common.useraccount.entity;

/**
 * What the mobile check sends: the number and its SMS code, the carrier's one-tap access token
 * (with its id, key and operator) and the business id of the sign-in.
 */
public class MobileCheckParams {
    public String mobile;
    public String code;
    public String accessToken;
    public String accessId;
    public String accessKey;
    public String commOperator;
    public String businessId;
}
