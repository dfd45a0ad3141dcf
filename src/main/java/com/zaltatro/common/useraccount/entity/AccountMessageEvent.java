package com.zaltatro.common.useraccount.entity;

/** A message about the account (such as a sign-in elsewhere) that the main screen shows. */
public class AccountMessageEvent {

    private final String message;

    public AccountMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
