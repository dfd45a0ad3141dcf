package com.zaltatro.common.useraccount;

/** Binding a third-party account to an account of the app: what the login hands on when a bind is needed. */
public class ThirdBindAccountPresenter {

    /** The third party's side of the bind: its open id, access token, code and nickname. */
    public static class SimpleThirdEntity {
        public final String openId;
        public final String token;
        public final String thirdCode;
        public final String nickName;

        public SimpleThirdEntity(String openId, String token, String thirdCode, String nickName) {
            this.openId = openId;
            this.token = token;
            this.thirdCode = thirdCode;
            this.nickName = nickName;
        }
    }
}
