/*
 * Helpers for PK songs: they set the secondary player's volume from the stored sound switch, read
 * the 128-quality privilege value from a song bean, decide whether the song may play (showing a
 * toast when not), and turn the bean into a playback wrapper. isCopyrightLocked, isTrialQuality
 * and checkPlayable all build on getPrivilege, which turns any failure to reach the value into -1.
 */
package com.zaltatro.android.child.pk;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.android.child.pk.bean.PKSongList;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.musicfees.mediastore.entity.HashOffset;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.ToastUtil;
import com.zaltatro.framework.musicfees.MusicFeesUtil;
import com.zaltatro.framework.service.MusicWrapperUtil;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * pk歌曲行为的工具类
 */

public class PkSongUtils {
    /**
     * 调整副播放器的音量
     */
    public static void adjustSecondPlayerVolume() {
        // Volume is either full or muted; there is no level in between.
        PkPreferences pkPreferences = PkPreferences.getInstance();
        boolean songSoundOn = pkPreferences.isSongSoundOn();
        if (songSoundOn) {
            PlaybackServiceUtil.setKGSecondPlayerVolume(1.0f);
        } else {
            PlaybackServiceUtil.setKGSecondPlayerVolume(0.0f);
        }
    }

    /**
     * 按 128 音质的权限值判断
     */
    public static boolean isCopyrightLocked(PKSongList.Info bean) {
        return MusicFeesUtil.canPlay(getPrivilege(bean));
    }

    /**
     * 128 音质的权限值是否带有标记位 8
     */
    public static boolean isTrialQuality(PKSongList.Info bean) {
        // Bit test on the privilege value: 10 (8 + 2) passes and 2 does not. The -1 returned for a
        // missing value has every bit set, so it also passes.
        return (getPrivilege(bean) & 8) == 8;
    }

    /**
     * 取 128 音质的权限值，取不到时返回 -1
     */
    public static int getPrivilege(PKSongList.Info bean) {
        try {
            // A null bean, or a null at any step of this chain, lands in the catch.
            return bean.album_info.getCopyright().qualities.$128.privilege;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 是否可播放，不可播放时弹出提示
     */
    public static boolean checkPlayable(PKSongList.Info bean) {
        // Checked first: when MusicFeesUtil.canPlay accepts the privilege, VIP status and the flag
        // bit are not consulted.
        if (isCopyrightLocked(bean)) {
            return true;
        }
        boolean isTrialQuality = isTrialQuality(bean);
        // With bit 8 set, VIP users may play and others get the trial message; without the bit,
        // the partner-request message is shown. Both failing paths return false.
        if (isTrialQuality && UserEnvironment.isVip()) {
            return true;
        } else if (isTrialQuality) {
            ToastUtil.showToast(KGCommonApplication.getContext(), "歌曲暂时无法试听");
        } else {
            ToastUtil.showToast(KGCommonApplication.getContext(), "因合作方要求，该资源暂时无法收听，我们正在努力争取歌曲回归");
        }
        return false;
    }

    /**
     * 将服务端数据转换为客户端播放数据
     */
    public static KGMusicWrapper toMusicWrapper(PKSongList.Info bean) {
        if (bean == null) return null;

        // Tags the playback with the secondary player manager; the wrapper carries this initiator.
        Initiator initiator = Initiator.create(1024L)
                .setTag("KGSecondlyPlayerManager");

        KGMusicWrapper wrapper = MusicWrapperUtil.wrap(bean.getKGMusic(), initiator);
        if (bean.climax_info != null) {
            HashOffset hashOffset = new HashOffset();
            // Long.parseLong throws NumberFormatException on a null or non-numeric time; the
            // song is then played without a climax offset.
            try {
                hashOffset.setStartTime(Long.parseLong(bean.climax_info.start_time));
                hashOffset.setEndTime(Long.parseLong(bean.climax_info.end_time));

                // Set only after both times parse; if the end time fails, the start time already
                // written to hashOffset is discarded along with it.
                wrapper.setHashOffset(hashOffset);
            } catch (NumberFormatException e) {
                // no usable climax time, keep the wrapper without an offset
            }
        }

        // Returned with or without an offset; null is returned only for a null bean.
        return wrapper;
    }
}
