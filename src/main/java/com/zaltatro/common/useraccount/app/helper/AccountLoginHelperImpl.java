package com.zaltatro.common.useraccount.app.helper;

/** The account sign-in helper that a web page keeps; sign-in itself goes through useraccount.LoginHelper. */
public class AccountLoginHelperImpl {
}
