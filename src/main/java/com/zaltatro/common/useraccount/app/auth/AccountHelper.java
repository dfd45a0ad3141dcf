package com.zaltatro.common.useraccount.app.auth;

import android.content.Intent;

/** An account flow of a web page that waits on the result of a page it started. */
public interface AccountHelper {

    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
