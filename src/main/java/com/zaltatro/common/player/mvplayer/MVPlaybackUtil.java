/*
 * Static entry point for MV playback used by UI code. Most playback calls first check that they
 * run in the foreground process and that MVPlayerManager has a player instance, then forward to
 * whichever MediaPlayerInstance the manager currently holds, so callers never touch the player
 * object directly. When either check fails, commands are dropped and queries return neutral
 * defaults: 0, false, or -1 for the player state. The manager may swap the underlying instance
 * inside openMV, so each method fetches it again instead of keeping a reference. Statistics
 * reporting needs only an MV, either passed in or taken from the current instance.
 */
package com.zaltatro.common.player.mvplayer;

import android.view.SurfaceHolder;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.player.kgplayer.KGPlayer;
import com.zaltatro.common.player.kugouplayer.PlayController.OnFirstFrameRenderListener;
import com.zaltatro.common.player.listener.PlayStateListener;
import com.zaltatro.common.statistics.reporter.StatisticsReporter;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.service.ipc.playcontrol.ServiceStateHolder;
import com.zaltatro.framework.statistics.error.ErrorReporter;

import de.greenrobot.event.EventBus;

/**
 * MV 相关接口工具类
 */
public class MVPlaybackUtil {

    // 返回当前正在播放或等待播放的播放器类型
    public static MVPlayerManager.PlayerType getCurrentPlayerType() {
        // Calling getInstance here also runs the one-time player type selection if nothing has
        // created the manager yet.
        return MVPlayerManager.getInstance().getCurrentPlayerType();
    }

    // 开始播放视频
    public static boolean openMV(MV mv, int filePos, boolean isNewFile) {
        if (KGLog.DEBUG) {
            KGLog.i(MVPlaybackUtil.class.getSimpleName(), "openMV-->" + (mv == null ? null : mv.getMvName()));
        }
        // Only the foreground process may open an MV; any other process gets false without the
        // manager being asked.
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                // The manager may pick a different player for this MV and defer the open, in which
                // case it returns false even though nothing failed.
                return MVPlayerManager.getInstance().openMV(mv, filePos, isNewFile);
            } else {
                return false;
            }
        }
        return false;
    }

    // 设置mv音量
    public static boolean setVolume(float leftVolume) {
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                // Volume goes to the inner KGPlayer, not to the instance itself; when that player
                // does not exist yet the call reports false instead of throwing.
                KGPlayer player = MVPlayerManager.getInstance().getPlayerInstance().getKGPlayer();
                if (player == null) {
                    return false;
                }
                player.setVolume(leftVolume);
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 停止MV播放
     */

    public static void stopMVPlayback() {
        if (KGLog.DEBUG) {
            KGLog.i(MVPlaybackUtil.class.getSimpleName(), "stopMVPlayback");
        }
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                MVPlayerManager.getInstance().getPlayerInstance().stopPlayback();
            }
        }
    }


    /**
     * 在准备好的情况下开始播放 MV
     */
    public static void startMV() {
        if (KGLog.DEBUG) {
            KGLog.i(MVPlaybackUtil.class.getSimpleName(), "startMV");
        }
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                MVPlayerManager.getInstance().getPlayerInstance().start();
            }
        }
    }

    /**
     * 在准备好的情况下暂停MV
     */
    public static void pauseMV() {
        if (KGLog.DEBUG) {
            KGLog.i(MVPlaybackUtil.class.getSimpleName(), "pauseMV");
        }
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                MVPlayerManager.getInstance().getPlayerInstance().pause();
            }
        }
    }

    /**
     * 在准备好的情况下跳转fileposition
     */
    public static void seekMVTo(int fileposition) {
        if (KGLog.DEBUG) {
            KGLog.i(MVPlaybackUtil.class.getSimpleName(), "seekMVTo = " + fileposition);
        }
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                MVPlayerManager.getInstance().getPlayerInstance().seekTo(fileposition);
            }
        }
    }

    /**
     * 在准备好的情况下获取mv fileposition
     */
    public static int getMVPosition() {
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                return MVPlayerManager.getInstance().getPlayerInstance().getCurrentPosition();
            }
        }
        // 0 is also the fallback when a check fails, so callers can't tell "not available" from
        // "at the start" by the value alone.
        return 0;
    }

    /**
     * 在准备好的情况下获取mv duration
     */
    public static int getMVDuration() {
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                return MVPlayerManager.getInstance().getPlayerInstance().getDuration();
            }
        }
        return 0;
    }

    /**
     * 在准备好的情况下获取mv是否在播放状态
     */
    public static boolean isMVPlaying() {
        if (KGCommonApplication.isForeProcess()) {
            // Same null check that reportMVPlayEventCheck makes, written out inline.
            if (MVPlayerManager.getInstance().getPlayerInstance() != null) {
                return MVPlayerManager.getInstance().getPlayerInstance().isPlaying();
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 在准备好的情况下设置mv 的播放状态
     */
    public static void setMVPlayingFlag(boolean playing) {
        if (KGLog.DEBUG) {
            KGLog.i(MVPlaybackUtil.class.getSimpleName(), "isMVPlaying");
        }
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                MVPlayerManager.getInstance().getPlayerInstance().setPlaying(playing);
            }
        }
    }

    public static int getMVVideoWidth() {
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                return MVPlayerManager.getInstance().getPlayerInstance().getVideoWidth();
            }
        }
        return 0;
    }

    /**
     * 是否mv已经准备
     */
    public static boolean isMVPrepared() {
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                return MVPlayerManager.getInstance().getPlayerInstance().isPrepared();
            }
        }
        return false;
    }

    /**
     * mv是否准备好 自动播放
     */
    public static boolean isMVStartWhenPrepared() {
        if (KGLog.DEBUG) {
            KGLog.i(MVPlaybackUtil.class.getSimpleName(), "isMVStartWhenPrepared");
        }
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                return MVPlayerManager.getInstance().getPlayerInstance().isStartWhenPrepared();
            }
        }
        return false;
    }

    /**
     * mv是否准备好跳转 到position
     */
    public static int getMVSeekWhenPrepared() {
        if (KGLog.DEBUG) {
            KGLog.i(MVPlaybackUtil.class.getSimpleName(), "getMVSeekWhenPrepared");
        }
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                return MVPlayerManager.getInstance().getPlayerInstance().getSeekWhenPrepared();
            }
        }
        return 0;
    }

    /**
     * 判断是否支持高清mv播放
     */
    public static boolean isMVCapableDevice() {
        try {
            // Only this one quality level counts as capable; any exception while reading it is
            // sent to ErrorReporter and the device is treated as not capable.
            return (ServiceStateHolder.getMVQualityLevel() == 6) ? true : false;
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
            return false;
        }
    }

    /**清理播放器状态*/
    public static void resetMVDisplay() {
        if (KGLog.DEBUG) {
            KGLog.i(MVPlaybackUtil.class.getSimpleName(), "resetDisplay");
        }
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                MVPlayerManager.getInstance().getPlayerInstance().resetDisplay();
            }
        }

    }

    /**
     * 显示器状态
     */
    public static int getMVSurfaceState() {
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                return MVPlayerManager.getInstance().getPlayerInstance().getSurfaceState();
            }
        }
        return 0;
    }


    /** 播放器的总缓冲进度*/
    public static int getMVProgressValue() {
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                return MVPlayerManager.getInstance().getPlayerInstance().getBufferProgress();
            }
        }
        return 0;
    }

    /**
     * 添加播放状态回调监听
     */
    public static void addPlayStateListener(PlayStateListener playStateListener) {
        if (KGLog.DEBUG) {
            KGLog.i(MVPlaybackUtil.class.getSimpleName(), "addPlayStateListener listenerHash = " + playStateListener.hashCode());
        }
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                // The manager keeps a single listener: setting one first unbinds the previous
                // listener from all three player instances, then binds the new one to the current
                // instance.
                MVPlayerManager.getInstance().setPlayStateListener(playStateListener);
            }
        }
    }

    /**
     * 移除播放状态回调监听
     */
    public static void removePlayStateListener(PlayStateListener playStateListener) {
        if (KGLog.DEBUG) {
            KGLog.i(MVPlaybackUtil.class.getSimpleName(), "removePlayStateListener listenerHash = " + playStateListener.hashCode());
        }
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                MVPlayerManager.getInstance().removePlayStateListeners();
            }
        }
    }

    public static void stopMVPlayDownload() {
        if (KGLog.DEBUG) {
            KGLog.i(MVPlaybackUtil.class.getSimpleName(), "stopMVPlayDownload");
        }
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                MVPlayerManager.getInstance().getPlayerInstance().stopDownload();
            }
        }
    }

    public static void setSurfaceHolder(SurfaceHolder holder) {
        if (KGLog.DEBUG) {
            KGLog.i(MVPlaybackUtil.class.getSimpleName(), "setSurface surfaceHolder: " + holder + " surface:" + (holder != null ? holder.getSurface() : ""));
        }
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                MVPlayerManager.getInstance().getPlayerInstance().setSurfaceHolder(holder);
                // A null holder means the surface is going away, so SurfaceDestroyedEvent is
                // posted on the default EventBus after the player has been given the null holder.
                if (holder == null) {
                    EventBus.getDefault().post(new SurfaceDestroyedEvent());
                }
            }
        }
    }

    /**
     * 设置播放视频 surface
     */
    public static void setSurface(SurfaceHolder surfaceHolder) {
        if (KGLog.DEBUG) {
            KGLog.i(MVPlaybackUtil.class.getSimpleName(), "setSurface");
        }
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                // Unlike setSurfaceHolder, passing null here posts no SurfaceDestroyedEvent.
                MVPlayerManager.getInstance().getPlayerInstance().setSurfaceHolder(surfaceHolder);
            }
        }
    }

    /**设置 surface 是否失效*/
    public static void setSurfaceInvalid2(boolean surfaceInValid) {
        if (KGLog.DEBUG) {
            KGLog.i(MVPlaybackUtil.class.getSimpleName(), "setSurfaceInvalid");
        }
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                MVPlayerManager.getInstance().getPlayerInstance().setSurfaceInvalid(surfaceInValid);
            }
        }
    }

    /**
     * 显示画布
     */
    public static void setDisplayObject(Object display) {
        if (KGLog.DEBUG) {
            KGLog.i(MVPlaybackUtil.class.getSimpleName(), "setDisPlay obj");
        }
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                MVPlayerManager.getInstance().getPlayerInstance().setDisplayObject(display);
            }
        }
    }

    //画布显示区域大小
    public static void setDisplayArea(int width, int height, int sarwidth, int sarheight) {
        if (KGLog.DEBUG) {
            KGLog.i(MVPlaybackUtil.class.getSimpleName(), "setArea");
        }
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                // The display size and sar values are passed through unchanged; no scaling or
                // checking happens in this class.
                MVPlayerManager.getInstance().getPlayerInstance().setDisplayArea(width, height, sarwidth, sarheight);
            }
        }
    }

    //释放播放器
    public static void releasePlayer() {
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                MVPlayerManager.getInstance().getPlayerInstance().releasePlayer();
            }
        }
    }

    /**
     * The manager stores this listener so it can rebind it when openMV swaps the player instance.
     */
    public static void setOnFirstFrameRenderListener(OnFirstFrameRenderListener onFirstFrameRenderListener) {
        if (KGLog.DEBUG) {
            KGLog.i(MVPlaybackUtil.class.getSimpleName(), "setOnFirstFrameRenderListener");
        }
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                MVPlayerManager.getInstance().setOnFirstFrameRenderListener(onFirstFrameRenderListener);
            }
        }
    }


    /**
     * 取得播放器状态
     */
    public static int getMVPlayerState() {
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                return MVPlayerManager.getInstance().getPlayerStatus();
            }
        }
        // -1 is returned when the process or instance check fails, so callers can tell it apart
        // from the 0 defaults used elsewhere.
        return -1;
    }

    /**
     * 设置是否包含正在播放MV
     */
    public static void setMVPlayingState(boolean flag) {
        if (KGCommonApplication.isForeProcess()) {
            if (reportMVPlayEventCheck()) {
                MVPlayerManager.getInstance().setPlayerFlag(flag);
            }
        }
    }

    /**
     * Reports for whatever MV the current player instance holds.
     */
    public static void reportMVPlayStatistics(boolean changeNetwork) {
        reportMVPlayEvent(changeNetwork, null);
    }


    public static void reportMVPlayEvent(boolean changeNetwork, MV mv) {

        // With no MV given, the MV held by the current instance is used; if there is no instance,
        // or it holds none, nothing is reported.
        if (mv == null && reportMVPlayEventCheck()) {
            // This path has no foreground check, unlike the playback calls.
            mv = MVPlayerManager.getInstance().getPlayerInstance().currentMV;
        }
        if (mv != null) {
            // The video id is used when it is positive, otherwise the MV id: videoId 0 with mvId
            // 1234 reports 1234, while videoId 56 reports 56.
            StatisticsReporter.report(StatisticsReporter.buildMVPlayEvent(mv.getMvHash(), "视频", mv.getVideoId() > 0 ? mv.getVideoId() : mv.getMvId(), changeNetwork, mv.getSource(),""));
        }
    }

    /**
     * Guard used by the playback methods: true when the manager holds a player instance. Because
     * getPlayerInstance creates the manager when needed, the first call can trigger player type
     * selection.
     */
    private static boolean reportMVPlayEventCheck() {
        return MVPlayerManager.getInstance().getPlayerInstance() != null;
    }


}
