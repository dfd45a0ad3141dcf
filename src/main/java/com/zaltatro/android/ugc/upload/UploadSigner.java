package com.zaltatro.android.ugc.upload;

import com.zaltatro.common.network.NetworkErrorConverter;

/**
 * The storage service's check that an upload auth request comes from the app for a bucket it writes to: the
 * bucket's verify code is the md5 of its name.
 */
public class UploadSigner {

    public static String getVerifyCode(String bucket) {
        return NetworkErrorConverter.md5(bucket);
    }
}
