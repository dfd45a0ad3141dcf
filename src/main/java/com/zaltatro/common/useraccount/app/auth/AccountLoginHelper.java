package com.zaltatro.common.useraccount.app.auth;

import android.content.Intent;

/** A sign-in flow of a web page that waits on the result of the page it started. */
public interface AccountLoginHelper {

    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
