package com.zaltatro.common.player.mvplayer;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/** What this device's codecs can do: a profile at a level, or a named codec, for a MIME type. */
public class LocalMediaCodecInfo {

    private static MediaCodecInfo[] codecs() {
        try {
            return new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos();
        } catch (RuntimeException e) {
            return new MediaCodecInfo[0];
        }
    }

    private static boolean handles(MediaCodecInfo info, String mime, boolean encoder) {
        if (info.isEncoder() != encoder) {
            return false;
        }
        for (String type : info.getSupportedTypes()) {
            if (type.equalsIgnoreCase(mime)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a codec of the type reaches the profile at the level or above. */
    public static boolean isSupportProfile(String mime, boolean encoder, int profile, int level) {
        for (MediaCodecInfo info : codecs()) {
            if (!handles(info, mime, encoder)) {
                continue;
            }
            try {
                for (MediaCodecInfo.CodecProfileLevel pl : info.getCapabilitiesForType(mime).profileLevels) {
                    if (pl.profile == profile && pl.level >= level) {
                        return true;
                    }
                }
            } catch (IllegalArgumentException e) {
                // the codec withdrew the type
            }
        }
        return false;
    }

    /** Whether the named codec is on the device and handles the type. */
    public static boolean isSupportDecoder(String mime, boolean encoder, String name) {
        for (MediaCodecInfo info : codecs()) {
            if (info.getName().equalsIgnoreCase(name) && handles(info, mime, encoder)) {
                return true;
            }
        }
        return false;
    }
}
