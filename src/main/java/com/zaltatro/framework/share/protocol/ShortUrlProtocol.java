package com.zaltatro.framework.share.protocol;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.dto.sing.opus.ShortLinkData;
import com.zaltatro.ktv.android.protocol.shortlink.ShortLinkProtocol;

/** The short link to a share page, from the short-link service. Blocks. */
public class ShortUrlProtocol {

    public static class ShortUrlResult {
        /** 0 when shortUrl is given. */
        public int code = -1;
        public String shortUrl;
    }

    /** The short link; code -1 when the service can't be reached or refuses. */
    public ShortUrlResult shorten(String longUrl, String hash, Object clientInfo) {
        ShortUrlResult result = new ShortUrlResult();
        ShortLinkData data = new ShortLinkProtocol(KGCommonApplication.getContext()).shortLink(longUrl);
        if (data != null && data.getData() != null && !data.getData().isEmpty()) {
            result.code = 0;
            result.shortUrl = data.getData();
        }
        return result;
    }
}
