package com.zaltatro.framework.share.sign;

import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.utils.Md5Utils;

/**
 * Signs a user's share link, so that the server can tell it was made by the app: the MD5 of the user id,
 * the time (seconds) and the app's sign key.
 */
public class ShareSigner {

    private final String userId;

    public ShareSigner(String userId) {
        this.userId = userId;
    }

    public static class SignResult {
        public final long timestamp;
        public final String sign;

        SignResult(long timestamp, String sign) {
            this.timestamp = timestamp;
            this.sign = sign;
        }
    }

    /** The sign is empty when the app has no sign key. */
    public SignResult sign() {
        long timestamp = System.currentTimeMillis() / 1000;
        String key = ConfigManager.getInstance().getString(ConfigKey2.SIGN_KEY);
        if (key == null || key.isEmpty()) {
            return new SignResult(timestamp, "");
        }
        return new SignResult(timestamp, Md5Utils.md5(userId + timestamp + key));
    }
}
