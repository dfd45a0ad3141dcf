package com.zaltatro.framework.audioad.image;

import android.text.TextUtils;

import com.zaltatro.framework.audioad.entity.SimpleAudioAdInfo;
import com.zaltatro.framework.audioad.util.AudioAdUtils;

/**
 * The local files of the current audio ad's images: the player's image and the full screen one,
 * each the cached copy of its URL, or null while it is not downloaded.
 */
public class AudioAdImageManager {
    private static final AudioAdImageManager INSTANCE = new AudioAdImageManager();

    public static AudioAdImageManager getInstance() {
        return INSTANCE;
    }

    public String getImagePath() {
        SimpleAudioAdInfo info = AudioAdUtils.getCurrentAdInfo();
        return info == null ? null : AudioAdUtils.getCachedImagePath(info.getImgUrl());
    }

    public String getFullScreenImagePath() {
        SimpleAudioAdInfo info = AudioAdUtils.getCurrentAdInfo();
        String path = info == null ? null : AudioAdUtils.getCachedImagePath(info.getFullScreenImgUrl());
        return TextUtils.isEmpty(path) ? null : path;
    }
}
