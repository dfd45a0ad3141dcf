package com.zaltatro.common.useraccount.app.auth;

import android.content.Intent;

/** An account flow that waits on the result of a page it started. */
public interface AccountCallback {

    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
