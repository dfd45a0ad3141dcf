package com.zaltatro.common.useraccount.entity;

import com.zaltatro.common.network.protocol.ResponsePackage;

import java.nio.charset.StandardCharsets;

/**
 * Keeps the account server's reply to a request that answers with a user, and fills the caller's
 * {@link UserData} from it (status, error code and the user's fields, see {@link LoginResponseParser}).
 */
public class UserDataResponsePackage implements ResponsePackage<UserData> {

    /** The reply as the server sent it, for the account statistics; null while none came. */
    public String requestInfo;

    @Override
    public void setContext(byte[] content) {
        requestInfo = content == null ? null : new String(content, StandardCharsets.UTF_8);
    }

    @Override
    public void getResponseData(UserData result) {
        LoginResponseParser parser = new LoginResponseParser();
        parser.parse(requestInfo);
        parser.fillData(result);
    }
}
