/*
 * Chooses which of three MV players to use and owns the single shared player instance that
 * MVPlaybackUtil forwards to. On the first getInstance it probes the device's H.264 decoding,
 * encoding baseline, main and high profile support into bpMpHp, and maps that with the API level
 * to MediaPlayer, hardware decode or software decode. openMV may refine the choice per MV from its
 * decoder name; a change stops the old instance and moves the stored play-state and first-frame
 * listeners to the new one. A switch to or from software decode is not opened in place: the open
 * is saved as a pending MVPlayerSwitch task, a broadcast is sent and openMV returns false.
 */
package com.zaltatro.common.player.mvplayer;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.player.control.mvswitch.MVPlayerSwitch;
import com.zaltatro.common.player.kugouplayer.MVExtractDecode;
import com.zaltatro.common.player.kugouplayer.PlayController.OnFirstFrameRenderListener;
import com.zaltatro.common.player.listener.PlayStateListener;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;

/**
 * MV 播放管理类
 */
public class MVPlayerManager {
    /**
     * 3种播放器类型
     */
    public static enum PlayerType {
        /**
         * Codes 0, 1 and 2 are exposed through getCode; typeName is only stored.
         */
        MediaPlayer(0, "MediaPlayer"),
        HardDeCodePlayer(1, "HardDeCodePlayer"),
        SoftDeCodePlayer(2, "SoftDeCodePlayer");

        private int code;
        private String typeName;
        private PlayerType(int code, String typeName) {
            this.code = code;
            this.typeName = typeName;
        }
        public int getCode() {
            return this.code;
        }
    }

    /**
     * Both are volatile for the double-checked creation in getInstance; playerInstance is static
     * and is replaced by openMV when the type changes, so callers must read it again rather than
     * keep it.
     */
    private static volatile MVPlayerManager sInstance = null;
    private static volatile MediaPlayerInstance playerInstance = null;

    /**
     * Always describes playerInstance; on a deferred software-decode switch it is updated before
     * the new instance has opened anything.
     */
    private PlayerType currentPlayerType;

    /**
     * Read once when the class loads; every type decision compares against it.
     */
    private static int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * 记录调用多少次openMV方法
     */
    private int openCount = 0;

    private PlayStateListener playStateListener;

    private OnFirstFrameRenderListener firstFrameListener;

    /**
     * Three-digit profile code from selectPlayerType: hundreds for baseline, tens for main, units
     * for high. 999 means it was never probed (API below 16), and openMV does not re-select on
     * 999.
     */
    private int bpMpHp = 999;
    /**
     * The literal 000 is octal zero in Java, so this is 0, meaning no profile is supported; 111
     * means all three are.
     */
    private int softDecodeCode = 000;
    private int hardDecodeCode = 111;

    private static String TAG = "MVActualPlayerManager";

    /**
     * Double-checked locking: the type is chosen and playerInstance assigned before sInstance is
     * published, so a thread that sees a non-null sInstance also sees that instance.
     */
    public static MVPlayerManager getInstance() {
        if (sInstance == null) {
            synchronized (MVPlayerManager.class) {
                if (sInstance == null) {
                    MVPlayerManager instance = new MVPlayerManager();

                    instance.currentPlayerType = instance.selectPlayerType();
                    if (KGLog.DEBUG) {
                        KGLog.i(TAG, "getInstance: mInstance.currentPlayerType = " + instance.currentPlayerType + ", mInstance.BP_MP_HP = " + instance.bpMpHp);
                    }

                    // selectPlayerType returns one of the three types, so exactly one factory
                    // branch supplies the instance.
                    if (instance.currentPlayerType == PlayerType.MediaPlayer) {
                        playerInstance = MediaPlayerInstance.getMediaPlayerInstance();
                    } else if (instance.currentPlayerType == PlayerType.HardDeCodePlayer) {
                        playerInstance = HardDecodePlayerInstance.getHardDecodeInstance();
                    }else if (instance.currentPlayerType == PlayerType.SoftDeCodePlayer) {
                        playerInstance = SoftDecodePlayerInstance.getSoftDecodeInstance();
                    }

                    if (KGLog.DEBUG) {
                        KGLog.i(TAG, "getInstance: " + "第1次加载进行mPlayerInstance定型, mPlayerInstance = " + (playerInstance == null ? "null" : "not null"));
                    }
                    sInstance = instance;
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取mv播放器实例，供 MVPlaybackUtil 调用
     *
     * @return mv播放器实例
     */
    public MediaPlayerInstance getPlayerInstance() {
        // Lazy path: getInstance assigns playerInstance only while it creates the manager for the
        // first time.
        if (playerInstance == null) {
            getInstance();
        }

        return playerInstance;
    }

    /**
     * 返回当前正在播放或等待播放的播放器类型
     *
     * @return 播放器类型
     */
    public PlayerType getCurrentPlayerType() {
        return currentPlayerType;
    }

    /**
     * 从 MVPlaybackUtil.openMV 入手，选择播放器
     */
    public boolean openMV(MV mv, final int filePos, boolean isNewFile) {
        if (KGLog.DEBUG) {
            KGLog.i(TAG, "openMV");
        }

        String action = "devicename," + android.os.Build.MANUFACTURER + "," + DisplayUtils.getDeviceName() + ",SDK_INT,"
                + android.os.Build.VERSION.SDK_INT;

        action += ",BP_MP_HP," + bpMpHp;

        //只部分支持硬解码，或 MVExtractDecode 不支持而当前为硬解时，按本次 MV 重新选择播放器
        if ((bpMpHp != 999 && bpMpHp != hardDecodeCode && bpMpHp != softDecodeCode
                || !MVExtractDecode.isSupport() && currentPlayerType == PlayerType.HardDeCodePlayer)
                && MVPlayerManager.sInstance != null && mv != null && !TextUtils.isEmpty(mv.getDecoderName()))
        {
            // Reached when bpMpHp shows partial support (not 999, 111 or 0), or when
            // MVExtractDecode is unavailable while hardware decode is current, and only for an MV
            // that names a decoder. Example: bpMpHp 110 with a decoder name re-selects by that
            // decoder.
            PlayerType supportType = MVPlayerManager.sInstance.selectPlayerTypeByDecoder(mv.getDecoderName().toString());

            if (KGLog.DEBUG) {
                KGLog.i(TAG, "openMV: 第2次加载MV支持类型 supportType = " + supportType + ", currentPlayerType = " + currentPlayerType);
            }

            // When the decoder-based choice equals the current type nothing is swapped and the
            // open continues on the existing instance.
            if (currentPlayerType != supportType) {
                if (KGLog.DEBUG) {
                    KGLog.i(TAG, "openMV: 第2次加载MV支持类型需要重新定型 mPlayerInstance");
                }

                /** 需销毁之前的播放器，重新定型 mPlayInstance*/
                if (playerInstance != null) {//停止之前的播放
                    // The old instance is stopped before playerInstance is replaced, because
                    // nothing here refers to it afterwards.
                    playerInstance.stop();
                }

                //需重新定型
                if (supportType == PlayerType.MediaPlayer) {
                    playerInstance = MediaPlayerInstance.getMediaPlayerInstance();
                } else if (supportType == PlayerType.HardDeCodePlayer) {
                    playerInstance = HardDecodePlayerInstance.getHardDecodeInstance();
                } else if (supportType == PlayerType.SoftDeCodePlayer) {
                    playerInstance = SoftDecodePlayerInstance.getSoftDecodeInstance();
                }

                /** 改变mPlayerInstance的换成PlayStateListener*/
                resetPlayStateListeners();

                /** 改变mPlayerInstance的换成OnFirstFrameResetListener*/
                resetFirstFrameListener();

                //软解与 MediaPlayer/硬解之间切换时，记下本次打开参数并发广播，不在此处打开
                if (((currentPlayerType == PlayerType.MediaPlayer || (currentPlayerType == PlayerType.HardDeCodePlayer)) && (supportType == PlayerType.SoftDeCodePlayer))
                    || (currentPlayerType == PlayerType.SoftDeCodePlayer && (supportType == PlayerType.MediaPlayer || supportType == PlayerType.HardDeCodePlayer))) {
                    // The flag records whether the pending open targets software decode; for
                    // example current MediaPlayer with an unsupported decoder yields
                    // SoftDeCodePlayer, so the task is built with true.
                    if (supportType == PlayerType.SoftDeCodePlayer) {
                        MVPlayerSwitch.pendingTask = new MVPlayerSwitch.MVPlayerSwitchTask(mv, filePos, isNewFile, true);
                    } else {
                        MVPlayerSwitch.pendingTask = new MVPlayerSwitch.MVPlayerSwitchTask(mv, filePos, isNewFile, false);
                    }

                    // The type is committed now, so a later openMV for the same MV finds current
                    // and chosen types equal and opens directly.
                    currentPlayerType = supportType;

                    Intent intent = new Intent("init_mv_resetsurfacevisible");
                    BroadcastHelper.sendBroadcast(intent, true);

                    // false here means deferred, not failed: the pending task keeps mv, filePos
                    // and isNewFile for the later open.
                    return false;
                }

                // Between MediaPlayer and hardware decode the swap happens in place and falls
                // through to the normal open below.
                currentPlayerType = supportType;
            }

            if (KGLog.DEBUG) {
                KGLog.i(TAG, "openMV: 第2次加载, BP_MP_HP = " + bpMpHp + ", currentPlayerType = " + currentPlayerType);
            }
        }
        // Counts each open that reaches the player; deferred switches return before this and are
        // not counted.
        openCount++;

        // Steps run in this order: prepare the instance, run the hook, request audio focus, then
        // open; getPlayerInstance is used so a just-swapped instance is the one acted on.
        getPlayerInstance().prepareForOpen();

        onBeforeOpen();

        //获取音频焦点，暂停之前的任何音频
        getPlayerInstance().requestAudioFocus();

        return getPlayerInstance().openMV(mv, filePos, isNewFile);
    }

    /**
     * Initial choice from API level and profile support; below API 16 it is MediaPlayer and bpMpHp
     * stays 999. Example: baseline and main supported, high not gives 110, which is partial, so
     * HardDeCodePlayer on API 18 and above, MediaPlayer on API 16 or 17.
     */
    private PlayerType selectPlayerType() {

        PlayerType BP_MP_HP_PLAYER = PlayerType.MediaPlayer;

        if (sdkVersion < 16) {
            BP_MP_HP_PLAYER = PlayerType.MediaPlayer;
        }
        //按 baseline/main/high 三种 profile 是否支持组成三位数
        else {
            // Each profile is tested at AVCLevel1 and its result becomes a digit of 1 or 0.
            this.bpMpHp = (LocalMediaCodecInfo.isSupportProfile("video/avc", false, android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline, android.media.MediaCodecInfo.CodecProfileLevel.AVCLevel1) ? 1 : 0) * 100 +
                ((LocalMediaCodecInfo.isSupportProfile("video/avc", false, android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileMain, android.media.MediaCodecInfo.CodecProfileLevel.AVCLevel1) ? 1 : 0) * 10) +
                ((LocalMediaCodecInfo.isSupportProfile("video/avc", false, android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileHigh, android.media.MediaCodecInfo.CodecProfileLevel.AVCLevel1) ? 1 : 0));

            //api 16 17
            if (sdkVersion < 18) {

                //baseline main high 均支持
                if (bpMpHp == hardDecodeCode) {
                    // On API 16 and 17 even full support maps to MediaPlayer; hardware decode is
                    // only chosen from API 18.
                    BP_MP_HP_PLAYER = PlayerType.MediaPlayer;
                }
                //均不支持，使用软解
                else if (bpMpHp == softDecodeCode) {
                    BP_MP_HP_PLAYER = PlayerType.SoftDeCodePlayer;
                }
                //部分支持
                else {
                    BP_MP_HP_PLAYER = PlayerType.MediaPlayer;
                }
            }
            //api 18+
            else {

                //baseline main high 均支持
                if (bpMpHp == hardDecodeCode) {
                    BP_MP_HP_PLAYER = PlayerType.HardDeCodePlayer;
                }
                //均不支持，使用软解
                else if (bpMpHp == softDecodeCode) {
                    BP_MP_HP_PLAYER = PlayerType.SoftDeCodePlayer;
                }
                //部分支持
                else {
                    BP_MP_HP_PLAYER = PlayerType.HardDeCodePlayer;
                }
            }
        }

        //MVExtractDecode 不支持时，硬解改用 MediaPlayer
        if ((BP_MP_HP_PLAYER == PlayerType.HardDeCodePlayer && !MVExtractDecode.isSupport())) {
            // Applied after every branch, so HardDeCodePlayer is returned only when
            // MVExtractDecode reports support.
            BP_MP_HP_PLAYER = PlayerType.MediaPlayer;
        }
        return BP_MP_HP_PLAYER;
    }

    /**
     * Per-MV choice: checks whether the named decoder can decode video/avc, then applies the same
     * API 18 split and extractor fallback as selectPlayerType. An unsupported decoder leads to
     * software decode on any API level.
     */
    private PlayerType selectPlayerTypeByDecoder(String decoderName) {

        PlayerType BP_MP_HP_PLAYER = PlayerType.MediaPlayer;

        boolean isSupportHardDecode = LocalMediaCodecInfo.isSupportDecoder("video/avc", false, decoderName);

        //api 16 17
        if (sdkVersion < 18)
        {
            //支持硬解码
            if (isSupportHardDecode) {
                BP_MP_HP_PLAYER = PlayerType.MediaPlayer;
            }
            //不支持硬解码，使用软解
            else {
                BP_MP_HP_PLAYER = PlayerType.SoftDeCodePlayer;
            }
        }
        //api 18+
        else {
            //支持硬解码
            if (isSupportHardDecode) {
                BP_MP_HP_PLAYER = PlayerType.HardDeCodePlayer;
            }
            //不支持硬解码，使用软解
            else {
                BP_MP_HP_PLAYER = PlayerType.SoftDeCodePlayer;
            }
        }

        //MVExtractDecode 不支持时，硬解改用 MediaPlayer
        if ((BP_MP_HP_PLAYER == PlayerType.HardDeCodePlayer && !MVExtractDecode.isSupport())) {
            BP_MP_HP_PLAYER = PlayerType.MediaPlayer;
        }
        return BP_MP_HP_PLAYER;
    }

    /**
     * Empty hook run between prepareForOpen and requestAudioFocus; subclasses can override it.
     */
    public void onBeforeOpen() {

    }

    // 设置MV播放监听器
    public void setPlayStateListener(PlayStateListener listener) {
        // Only one listener is kept: the old one is removed from all three instances before the
        // new one is stored and bound to the current instance only.
        removePlayStateListeners();
        this.playStateListener = listener;
        getPlayerInstance().addPlayStateListener(playStateListener);
    }

	/** 取消与各播放器实例绑定的PlayStateListener*/

    public void removePlayStateListeners() {
        // Unbinds from every player type because the stored listener may have been bound to any of
        // them before a switch; with no stored listener there is nothing to remove.
        if (playStateListener != null) {
            MediaPlayerInstance.getMediaPlayerInstance().removePlayStateListener(playStateListener);
            HardDecodePlayerInstance.getHardDecodeInstance().removePlayStateListener(playStateListener);
            SoftDecodePlayerInstance.getSoftDecodeInstance().removePlayStateListener(playStateListener);
        }
    }

    /**
     * Called after a player swap to move the stored listener onto the new instance.
     */
    public void resetPlayStateListeners() {
        removePlayStateListeners();
        //绑定playStateListener
        if (playStateListener != null) {
            getPlayerInstance().addPlayStateListener(playStateListener);
        }
    }

    protected void resetFirstFrameListener() {
        //取消与mPlayerInstance的绑定的firstFrameListener
        if (firstFrameListener != null) {
            // Clears the first-frame listener on all three instances so only the current one keeps
            // it; the rebind below runs even when the stored listener is null.
            MediaPlayerInstance.getMediaPlayerInstance().setOnFirstFrameRenderListener((OnFirstFrameRenderListener) null);
            HardDecodePlayerInstance.getHardDecodeInstance().setOnFirstFrameRenderListener((OnFirstFrameRenderListener) null);
            SoftDecodePlayerInstance.getSoftDecodeInstance().setOnFirstFrameRenderListener((OnFirstFrameRenderListener) null);
        }

        //重新绑定
        getPlayerInstance().setOnFirstFrameRenderListener(firstFrameListener);
    }

    /**
     * Stored so openMV can rebind it through resetFirstFrameListener when the instance changes; a
     * later call replaces it on the current instance.
     */
    protected void setOnFirstFrameRenderListener(OnFirstFrameRenderListener listener) {
        this.firstFrameListener = listener;
        getPlayerInstance().setOnFirstFrameRenderListener(firstFrameListener);
    }

    public int getPlayerStatus() {
        return getPlayerInstance().getPlayerState();
    }

    public void setPlayerFlag(boolean flag) {
        getPlayerInstance().setPlayerFlag(flag);
    }
}
