package com.zaltatro.common.vip.musicpackage.request;

import com.zaltatro.common.useraccount.request.UnionVipRequest;

/** Asks the server for the signed-in user's music-package (VIP) state again and saves what it answers. */
public class MusicPackageStateRequest {

    public void request() {
        UnionVipRequest.fetchAndSaveVip();
    }
}
