package com.zaltatro.common.useraccount.app;

/** The cloud login page, as the web pages that finish its login name it. */
public class CloudLoginFragment {

    /** The argument that says the sign-in was asked for by the VIP page. */
    public static final String KEY_FROM_VIP = "from_vip";

    public static final String PAGE_SOURCE_NAME = "com.zaltatro.common.useraccount.app.CloudLoginFragment";
}
