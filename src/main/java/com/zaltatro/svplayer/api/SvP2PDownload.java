package com.zaltatro.svplayer.api;

import com.zaltatro.svplayer.videocache.file.DiskUsage;

/**
 * The video cache's P2P download. The peer network is an outside service that is not rebuilt here:
 * the cache fetches every video from its server, and this keeps only the settings that it is given.
 */
public class SvP2PDownload {

    /** The shortest play time (seconds) before a P2P download is set up. */
    public static float minPreCreateTime;

    private static DiskUsage diskUsage;

    /** The playing video's bit rate (bps), which paces a P2P download. */
    private static float bitRate;

    public static void setDiskUsage(DiskUsage usage) {
        diskUsage = usage;
    }

    public static void setBitRate(float bitRateBps) {
        bitRate = bitRateBps;
    }
}
