package com.zaltatro.common.useraccount.entity;

/**
 * A POST to the account server that carries the app's id, version and the client's time
 * (see {@link UserRequestBase}), with the app's sign key for requests that build a key from it.
 */
public abstract class UserRequestPackage extends UserRequestBase {

    protected final String signKey = appKey;

    public UserRequestPackage() {
        super(true, true);
    }
}
