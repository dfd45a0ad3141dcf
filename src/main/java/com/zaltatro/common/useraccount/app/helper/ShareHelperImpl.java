package com.zaltatro.common.useraccount.app.helper;

/** The share helper that a web page keeps; shares go through ShareUtils. */
public class ShareHelperImpl {
}
