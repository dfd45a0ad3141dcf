/*
 * Stand-in for the PC transfer module's entry (in the app's own package): it hands out the one
 * transfer, the stand-in MediaTransfer (no computer connects here).
 */
package com.zaltatro.common.module.mediatransfer;

import android.content.Context;

public class MediaTransferManager {

    private static final MediaTransfer TRANSFER = new MediaTransfer();

    public static MediaTransfer getTransfer(Context context) {
        return TRANSFER;
    }
}
