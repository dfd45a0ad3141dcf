/*
 * Builds cache file names from the MD5 of the URL plus an extension of up to four characters,
 * unless a 32-character hash is supplied, which then becomes the name.
 */
package com.zaltatro.svplayer.videocache.file;

import android.text.TextUtils;

import com.zaltatro.svplayer.videocache.ProxyCacheUtils;

public class Md5FileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        return generate(url, null);
    }

    @Override
    public String generate(String url, String hash) {
        String extension = getExtension(url);

        // No hash is taken out of the URL here; any hash not exactly 32 characters falls through
        // to MD5 of the whole URL.
        if (TextUtils.isEmpty(hash) || hash.length() != 32) {
            String name = ProxyCacheUtils.computeMD5(url);
            return TextUtils.isEmpty(extension) ? name : name + "." + extension;
        } else {
            return hash + "." + (TextUtils.isEmpty(extension) && url == null ? "mp4" : extension);
        }
    }

    private String getExtension(String url) {
        if (url == null) {
            return null;
        }

        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        String extension =
                (dotIndex != -1) && (dotIndex > slashIndex) && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                        url.substring(dotIndex + 1, url.length()) : "";
        return extension;
    }
}
