package com.zaltatro.common.useraccount.app.login;

/** The account sign-in helper a web page keeps; sign-in itself goes through useraccount.LoginHelper. */
public class AccountLoginHelper {
}
