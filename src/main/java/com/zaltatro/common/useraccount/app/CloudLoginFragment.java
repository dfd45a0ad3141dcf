package com.zaltatro.common.useraccount.app;

/** The cloud login page, as the web pages that finish its login name it. */
public class CloudLoginFragment {

    public static final String PAGE_SOURCE_NAME = "com.zaltatro.common.useraccount.app.CloudLoginFragment";
}
