/*
 * Decides whether the device can decode HEVC and, on top of that, whether an HEVC decoder accepts
 * a 1080x1920 frame. Each answer is cached for the process in static flags and kept across runs
 * through SPUtils under "checkSupportHEVC" and "checkSupport1080P", where 1 means supported and 0
 * means unknown. When a stored value is nonzero, the codec scan is skipped. is1080PSupported runs
 * the HEVC check first and returns false without probing further when HEVC is unavailable. None of
 * these methods are synchronized.
 */
package com.zaltatro.svplayer.api;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.zaltatro.svplayer.log.PlayerLog;
import com.zaltatro.svplayer.utils.SPUtils;

public class SVPlayerUtils {

    public static final String TAG = SVPlayerUtils.class.getSimpleName();
    private static boolean mIsHevcSupported = false;
    /**
     * Marks that judgeH265Supported has run in this process, so mIsHevcSupported is final from
     * then on.
     */
    private static boolean hadJudgedHevc = false;

    private static boolean mIs1080PSupported = false;
    /**
     * Set only when a 1080P answer was read from storage or a capable decoder was found; until
     * then, every call re-enters is1080PSupportedInternal.
     */
    private static boolean hadJudged1080P = false;

    /**
     * Below API 23 the answer is false with no probing or caching.
     */
    public static boolean isHevcSupported(Context context) {
        //6.0之前视为不支持
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        if (!hadJudgedHevc) {
            judgeH265Supported(context);
        }
        return mIsHevcSupported;
    }

    private static void judgeH265Supported(Context context) {
        // Set before any work, so the probe runs at most once per process even if it throws.
        hadJudgedHevc = true;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mIsHevcSupported = false;
            return;
        }

        try {
            int checkSupportHEVC = (int) SPUtils.get(context, "checkSupportHEVC", 0);
            // A stored nonzero value decides the answer immediately: 1 means supported and any
            // other nonzero value means not, which also skips the decoder-creation test.
            if (checkSupportHEVC != 0) {
                mIsHevcSupported = checkSupportHEVC == 1;
                return;
            }
            
            int numCodecs = MediaCodecList.getCodecCount();
            for (int i = 0; i < numCodecs; i++) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                // Only decoders count; encoders that list HEVC are ignored.
                if (codecInfo.isEncoder()) {
                    continue;
                }
                String[] supportedTypes = codecInfo.getSupportedTypes();
                for (String type : supportedTypes) {
                    if (type.equals("video/hevc")) {
                        mIsHevcSupported = true;
                        break;
                    }
                }

                // The outer scan stops at the first decoder that lists "video/hevc".
                if (mIsHevcSupported) {
                    break;
                }
            }

            if (!mIsHevcSupported) {
                SPUtils.get(context, "checkSupportHEVC", -1);
            }
        } catch (Throwable e) {
            PlayerLog.e(TAG, "judgeH265Supported getCodecCount error:" + e.getMessage());
            SPUtils.get(context, "checkSupportHEVC", 0);
        }

        // Creating a real decoder is tried only when the codec list advertised HEVC.
        if (!mIsHevcSupported) {
            return;
        }

        // 尝试创建 HEVC 解码器确认是否真正可用，并记录结果
        MediaCodec decoder = null;
        try {
            // Listing a type does not guarantee the decoder can be instantiated, so one is created
            // and released in finally. The outcome is stored as 1 or -1.
            decoder = MediaCodec.createDecoderByType("video/hevc");
            mIsHevcSupported = true;
        } catch (Throwable e) {
            PlayerLog.e(TAG, "isHevcSupported error:" + e.getMessage());
            mIsHevcSupported = false;
        } finally {
            if (decoder != null) {
                decoder.release();
            }
            if (mIsHevcSupported) {
                SPUtils.put(context, "checkSupportHEVC", 1);
            } else {
                SPUtils.put(context, "checkSupportHEVC", -1);
            }
        }

    }

    public static boolean is1080PSupported(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // A screen narrower than 1080 pixels (for example 720) returns false before any HEVC or
        // cache lookup.
        if (displayMetrics == null || displayMetrics.widthPixels < 1080) {
            return false;
        }
        boolean hevcSupported = isHevcSupported(context);
        if (!hevcSupported) {
            return false;
        }
        // Once hadJudged1080P is true, the in-memory answer is returned without touching storage
        // or the codec list.
        if (!hadJudged1080P) {
            mIs1080PSupported = is1080PSupportedInternal(context);
        }
        return mIs1080PSupported;
    }

    private static boolean is1080PSupportedInternal(Context context) {
        try {
            int checkSupport1080P = (int) SPUtils.get(context, "checkSupport1080P", 0);
            // A stored 1 returns true and any other nonzero value returns false; both mark the
            // answer as judged.
            if (checkSupport1080P != 0) {
                hadJudged1080P = true;
                return checkSupport1080P == 1;
            }
            int numCodecs = MediaCodecList.getCodecCount();
            for (int i = 0; i < numCodecs; i++) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                if (codecInfo.isEncoder()) {
                    continue;
                }
                String[] supportedTypes = codecInfo.getSupportedTypes();
                boolean sizeSupported = false;
                for (String type : supportedTypes) {
                    if (TextUtils.equals(type, "video/hevc")) {
                        MediaCodecInfo.CodecCapabilities capabilitiesForType = codecInfo.getCapabilitiesForType("video/hevc");
                        MediaCodecInfo.VideoCapabilities videoCapabilities = capabilitiesForType.getVideoCapabilities();
                        // isSizeSupported takes width then height, so this asks about a portrait
                        // 1080x1920 frame. Only the first "video/hevc" entry of each decoder is
                        // checked.
                        sizeSupported = videoCapabilities.isSizeSupported(1080, 1920);
                        break;
                    }
                }
                // The first decoder that accepts the size ends the scan and stores 1.
                if (sizeSupported) {
                    hadJudged1080P = true;
                    SPUtils.put(context, "checkSupport1080P", 1);
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            hadJudged1080P = false;
            SPUtils.put(context, "checkSupport1080P", 0);
        }

        // When no decoder accepted the size, -1 is stored so that later runs skip the scan.
        if (!hadJudged1080P) {
            SPUtils.put(context, "checkSupport1080P", -1);
        }

        return false;
    }

}
