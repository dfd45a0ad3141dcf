/*
 * Plays a queue of songs for the mini-app inside the support process, building on
 * BasePlayerManager's queue and player handling. Public calls such as openWrapperList and
 * insertWrappers fill playQueue and call playMusic, which stops the player and hands source setup
 * to a background task. That task either builds a stream through FileStreamManager for the core
 * player or requests a URL through SongUrlProtocol, and it prepares the player only if the wrapper
 * is still playingMusic. Player errors, info events and completion become numeric codes in
 * notifyCallback and are forwarded to the registered PlayerCallback. Play errors can also skip to
 * the next song a limited number of times, counted in permissionRetries.
 */
package com.zaltatro.android.app.miniapp.engine.playback;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.filemanager.FileStreamManager;
import com.zaltatro.common.filemanager.entity.FileHolder;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.entity.KGFileDownloadInfo;
import com.zaltatro.common.filemanager.entity.StreamInfo;
import com.zaltatro.common.filemanager.protocol.CommNetSongUrlInfo;
import com.zaltatro.common.filemanager.protocol.SongUrlProtocol;
import com.zaltatro.common.filemanager.service.download.DownloadServiceUtil;
import com.zaltatro.common.network.region.NetworkChecker;
import com.zaltatro.common.player.kgplayer.NetStream;
import com.zaltatro.common.player.kugouplayer.AudioTypeInfo;
import com.zaltatro.common.player.listener.BasePlayerManager;
import com.zaltatro.common.player.listener.PlayerController;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.service.MusicWrapperConverter;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.FileHolders;
import com.zaltatro.framework.service.util.ServiceLog;

import java.util.List;

public class MiniAppPlayerManager extends BasePlayerManager<KGMusicWrapper> {
    private static final String TAG = "MiniAppPlayerManager";

    /**
     * Application context taken once in the constructor and used for the network and traffic
     * checks, the string resource and the toast.
     */
    private Context context;
    /**
     * One reusable stream holder that is refilled for each song on the stream path;
     * updateDownloadProgress acts on it only while its key matches the file passed in.
     */
    private NetStream netStream = new NetStream();

    /**
     * 播放器事件回调
     */
    private volatile PlayerCallback callback;

    /**
     * Package-private constructor. It throws unless the code runs in the support process, and
     * initPlayer runs only after that check passes.
     */
    MiniAppPlayerManager() {
        super();
        context = KGCommonApplication.getContext();

        if (!KGCommonApplication.isSupportProcess()) {
            throw new RuntimeException("MiniAppPlayerManager can only used in SupportProcess!");
        }

        initPlayer(false);
    }

    @Override
    protected void initPlayer(boolean b) {
        super.initPlayer(true);
        if (player == null) {
            player = new com.zaltatro.common.player.kgplayer.KGCorePlayer(KGCommonApplication.getContext());
            super.initPlayer(true);
        }
    }

    /**
     * 还原播放器
     */
    public void resetPlayer() {
        // Stopping first clears prepared. Play mode 1 is set before the controller is reset, and a
        // null controller leaves only the stop and the mode change in effect.
        stop();
        setPlayMode(1);
        PlayerController<KGMusicWrapper> mPlayer = getPlayerController();
        if (mPlayer != null) {
            mPlayer.reset();
        }
    }

    /**
     * 打开歌曲列表,开始播放指定歌曲
     *
     * @param ktvSongs 歌曲列表
     * @param pos 开始播放的位置
     * @param replace 是否替换当前播放列表
     * @param autoStart 是否立即播放
     * @param tag 发起路径
     */
    public void openSongList(List<KGSong> ktvSongs, int pos, boolean replace, boolean autoStart,
            Initiator tag) {
        openWrapperList(MusicWrapperConverter.toWrapperList(ktvSongs, tag), pos, replace, autoStart);
    }

    /**
     * 打开歌曲列表,开始播放指定歌曲
     *
     * @param kgMusicWrappers 歌曲列表
     * @param pos 开始播放的位置
     * @param replace 是否替换当前播放列表
     * @param autoStart 是否立即播放
     */
    public void openWrapperList(List<KGMusicWrapper> kgMusicWrappers, int pos, boolean replace, boolean autoStart) {
        if (KGLog.DEBUG) {
            KGLog.debug(TAG, "openSongList-size: " + (kgMusicWrappers == null ? 0 : kgMusicWrappers.size())
                    + ", pos: " + pos + ", replace: " + replace + ", autoStart: " + autoStart);
        }

        // Any pending task held by the base class is cancelled before the queue changes.
        if (pendingTask != null) {
            pendingTask.cancel();
        }

        setQueue(kgMusicWrappers, replace);
        playQueue.setCurrentIndex(pos);
        // If getCurrentMusic returns null after the index is set, nothing is played, but the retry
        // counter is still cleared.
        KGMusicWrapper music = getCurrentMusic();
        if (music != null) {
            playMusic(music, autoStart);
        }

        // A new list starts a fresh retry budget for retryOnPermissionDenied.
        permissionRetries = 0;
    }

    /**
     * 插入播放歌曲
     *
     * @param songs 老歌曲数据
     * @param play 是否立即播放
     * @param initiator 发起路径
     */
    public void insertSongs(KGSong[] songs, boolean play, Initiator initiator) {
        insertWrappers(MusicWrapperConverter.toWrapperArray(songs, initiator), play);
    }

    /**
     * 插入播放歌曲
     *
     * @param wrappers 新歌曲数据
     * @param play 是否立即播放
     */
    public void insertWrappers(KGMusicWrapper[] wrappers, boolean play) {
        if (KGLog.DEBUG) {
            KGLog.debug(TAG, "insertPlay-size: " + (wrappers == null ? 0 : wrappers.length)
                    + ", play: " + play);
        }

        // Null or empty input returns early and leaves the retry counter untouched.
        if (wrappers == null || wrappers.length < 1) {
            return;
        }

        // With play true the songs become current and start at once. Otherwise they are queued
        // after the current song, and playback starts from index 0 only when no song was current,
        // which means the index is below 0.
        if (play) {
            playQueue.insertAsCurrent(wrappers);
            KGMusicWrapper music = getCurrentMusic();
            playMusic(music, true);
        } else {
            playQueue.insertNext(wrappers);
            if (playQueue.getCurrentIndex() < 0) {
                playQueue.setCurrentIndex(0);
                KGMusicWrapper music = getCurrentMusic();
                playMusic(music, true);
            }
        }

        permissionRetries = 0;
    }

    @Override
    public int getCurrentPosition() {
        return super.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return super.getDuration();
    }

    /**
     * 获取当前播放的位置
     *
     * @return 当前播放的位置
     */
    public long getPosition() {
        // Returns the current wrapper's own position value, not the player's elapsed time, or 0
        // when nothing is current; notifyCallback sends this value as the event id.
        KGMusicWrapper music = getCurrentMusic();
        return music == null ? 0 : music.getPosition();
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void seekTo(int pos) {
        super.seekTo(pos);
    }

    @Override
    public void pause() {
        super.pause();
    }

    /**
     * 如果当前播放那么暂停，否则播放
     */
    public void togglePlayPause() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    @Override
    public void stop() {
        // prepared stays false until onPrepared sets it again.
        super.stop();
        this.prepared = false;
    }

    @Override
    public void playPrevious() {
        super.playPrevious();
    }

    @Override
    public void playNext() {
        super.playNext();
    }

    @Override
    public void setPlayMode(int playQueueMode) {
        super.setPlayMode(playQueueMode);
    }

    @Override
    protected void onError(int what, int extra) {
        // prepared is cleared, and the error is reported with what offset by 20000, so a player
        // error 1 is logged as 20001. reportPlayError then raises callback code 1, which may skip
        // to the next song.
        super.onError(what, extra);

        this.prepared = false;
        reportPlayError(what + 20000, extra, "player error");
    }

    @Override
    protected void onPrepared() {
        super.onPrepared();
        // A successful prepare marks the player ready and resets the retry counter, so only errors
        // with no successful prepare between them count toward the skip limit.
        this.prepared = true;
        permissionRetries = 0;
    }


    /**
     * Number of skips made by retryOnPermissionDenied. It is reset to 0 by list changes, by
     * onPrepared and when the limit is reached.
     */
    private int permissionRetries = 0;

    @Override
    protected void onInfo(int what, int extra, String message) {
        super.onInfo(what, extra, message);

        // Only info events with what 2 are forwarded. Extra values 5, 6 and 8 map to callback
        // codes 2, 3 and 4 (network, SD card, traffic), and other extras are ignored.
        if (what != 2) {
            return;
        }

        if (extra == 5) {
            notifyCallback(2);
        } else if (extra == 6) {
            notifyCallback(3);
        } else if (extra == 8) {
            notifyCallback(4);
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // Completion is forwarded as callback code 5 after the base class has handled it.
        notifyCallback(5);
    }

    /**
     * 设置播放器回调
     *
     * @param callback 回调接口
     */
    public void setCallback(PlayerCallback callback) {
        // The field is volatile because notifyCallback also runs on the background playback
        // thread, through reportError. Passing null stops all notifications.
        this.callback = callback;
    }

    /**
     * 通知回调
     *
     * @param what 方法ID
     */
    private void notifyCallback(int what) {
        if (KGLog.DEBUG) {
            KGLog.debug(TAG, "notifyCallback: " + what);
        }

        // The volatile field is read once into a local, so the null check and the call use the
        // same instance even if setCallback runs in between.
        PlayerCallback playerCallback = callback;
        if (playerCallback == null) {
            return;
        }

        long id = getPosition();
        try {
            // Codes are 1 play error, 2 network, 3 SD card, 4 traffic and 5 completion; any other
            // code does nothing. For code 1 a skip is attempted after the callback, and also when
            // the callback throws RemoteException, so the queue can still advance when the remote
            // side fails.
            switch (what) {
                case 1:
                    playerCallback.onPlayError(id);
                    // 重试
                    retryOnPermissionDenied();
                    break;
                case 2:
                    playerCallback.onNetworkError(id);
                    break;
                case 3:
                    playerCallback.onSdCardError(id);
                    break;
                case 4:
                    playerCallback.onTrafficError(id);
                    break;
                case 5:
                    playerCallback.onPlayComplete(id);
                    break;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            if (what == 1) {
                retryOnPermissionDenied();
            }
        }
    }

    /**
     * 没有权限重试方案
     */
    private void retryOnPermissionDenied() {
        // Without a queue there is nothing to skip to.
        if (!hasPlayQueue()) {
            return;
        }

        // At most two skips in a row. Trace: errors one and two raise the counter to 1 and 2 and
        // skip each time. Error three sees 2, resets the counter to 0 and stops, so the next error
        // starts a new round.
        if (permissionRetries >= 2) {
            permissionRetries = 0;
            return;
        }

        // The counter rises before the queue-size check, so a one-song queue never skips: the
        // first error makes it 1, 1 >= 1, and the method returns with no toast.
        permissionRetries += 1;
        if (permissionRetries >= getQueueSize()) {
            return;
        }

        ToastUtils.show(context, "暂未获得播放权限");
        playNext();
    }

    @Override
    public void playMusic(KGMusicWrapper wrapper, boolean play) {
        // Always starts from position 0.
        playMusicAt(wrapper, play, 0);
    }

    @Override
    public void playMusicAt(final KGMusicWrapper wrapper, final boolean autoStart, final long start) {
        // After the base handling, the player is stopped and play state is reset on the calling
        // thread. Source setup can make a network request or sleep for a second, so it runs on
        // BackgroundExecutor.
        super.playMusicAt(wrapper, autoStart, start);

        stop();
        resetPlayState();
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // playEnd is passed as 0. Any exception during setup becomes error code 1,
                    // with the stack trace as the message.
                    playNetMusic(wrapper, autoStart, start, 0);
                } catch (Exception e) {
                    reportError(1, Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * 播放错误,上报
     */
    private void reportPlayError(int what, int extra, String message) {
        // Every reported error becomes callback code 1, whatever its own code. The callback's
        // network, SD card and traffic methods are reached only from onInfo.
        ServiceLog.error(TAG, "onPlayError:" + what + ", " + extra + ", " + message);
        notifyCallback(1);
    }

    /**
     * 播放错误上报
     */
    private void reportError(int what, String msg) {
        if (KGLog.DEBUG) {
            KGLog.debug(TAG, what + ", " + msg);
        }

        reportPlayError(what, 0, msg);
    }

    /**
     * 网络、地区、SD 卡与流量保护的判断
     *
     * @return true 表示可以播放，否则为 false
     */
    private boolean checkPlayable(boolean autoDownload, boolean streamEnable) {
        // The checks run in a fixed order, and the first failure reports its code (2 no network, 3
        // region, 6 no SD card, 7 low space, 4 traffic) and returns false. The SD card checks are
        // skipped when streamEnable is true, and autoDownload is passed on as
        // checkNetworkBlocked's showDialog.
        if (!DisplayUtils.isNetworkAvailable(context)) {
            reportError(2, context.getString(R.string.bx5));
            return false;
        }

        if (!NetworkChecker.isRegionAllowed()) {
            // 该地区无法播放
            reportError(3, "该地区无法播放");
            return false;
        }

        if (!streamEnable && !DisplayUtils.isSdCardAvailable()) {
            // 暂时无SD卡可用
            reportError(6, "您已经拨出SD卡, 星星音乐暂时无法使用！");
            return false;
        }

        if (!streamEnable && DisplayUtils.isSdCardSpaceInsufficient()) {
            // SD卡未插入或SD卡空间不足
            reportError(7, "SD卡未插入或SD卡空间不足");
            return false;
        }

        if (checkNetworkBlocked(autoDownload)) {
            reportError(4, "traffic protect");
            return false;
        }

        return true;
    }

    /**
     * 播放网络歌曲
     *
     * @param wrapper 歌曲信息
     * @param autoDownload 是否自动开始播放
     */
    protected synchronized void playNetMusic(KGMusicWrapper wrapper, boolean autoDownload, long playStart,
            long playEnd) {
        // streamEnable is true exactly when no SD card is available. With a card present and the
        // core player enabled, the core-player path runs its own checks; otherwise checkPlayable
        // runs and, if it passes, a URL is requested. synchronized makes setups for successive
        // songs on this instance run one at a time.
        boolean streamEnable = !DisplayUtils.isSdCardAvailable();
        ServiceLog.debug(TAG, "playNetMusic: " + wrapper.getDisplayName() + ",autoStart: " + autoDownload
                + ",media: " + streamEnable + ",Start: " + playStart + ",End: " + playEnd);

        if (!streamEnable && isCorePlayerEnabled()) {
            playNetMusicByCorePlayer(wrapper, autoDownload, playStart, playEnd);
        } else {
            if (checkPlayable(autoDownload, streamEnable)) {
                playFromUrl(wrapper, autoDownload, playStart, playEnd);
            }
        }
    }

    /**
     * 以CorePlayer方式播放网络歌曲
     *
     * @param wrapper 歌曲信息
     * @param autoDownload 是否自动开始播放
     * @param playStart 播放开始时间
     * @param playEnd 播放结束时间
     */
    private void playNetMusicByCorePlayer(KGMusicWrapper wrapper, boolean autoDownload, long playStart, long playEnd) {
        final KGMusicWrapper currPlay = wrapper;
        // If the wrapper is no longer playingMusic, another song was chosen after this task was
        // queued, and the method returns without reporting anything.
        if (currPlay != playingMusic) {
            return;
        }

        KGFile kgFile = wrapper.getKGFile();
        if (kgFile == null) {
            return;
        }

        // 确定数据源，path或者注册到player的stream
        FileHolder fileHolder = FileHolders.PLAYER;
        fileHolder.setTag("MiniApp");
        StreamInfo streamInfo = FileStreamManager.makeStream(wrapper.getKGFile(), fileHolder);
        // One retry after a one-second sleep on this background thread; a second null or invalid
        // result reports code 8.
        if (streamInfo == null || !streamInfo.isValid()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                KGLog.logException(e);
            }

            streamInfo = FileStreamManager.makeStream(wrapper.getKGFile(), fileHolder);
            if (streamInfo == null || !streamInfo.isValid()) {
                // stream错误
                reportError(8, "make stream fail");
                return;
            }
        }

        // Network, region and traffic checks run only for a stream that is not local. Passing
        // false for streamEnable keeps the SD card checks in force.
        if (!streamInfo.isLocalStream() && !checkPlayable(autoDownload, false)) { // 如果本地文件，不检查网络状态
            return;
        }

        // Three outcomes: a valid path plays the file directly, a valid stream plays through
        // netStream, and anything else reports code 8.
        if (streamInfo.isPathValid()) {
            final String path = wrapper.getFilePath();
            // Existence is checked on wrapper.getFilePath(), while the data source uses
            // streamInfo.getPath(). An empty or missing wrapper path reports code 9.
            if (TextUtils.isEmpty(path) || !FileHelper.isFileExist(path)) {
                // 没有这种文件
                reportError(9, "no suck file");
                return;
            }

            setDataSource(streamInfo.getPath(), playStart, playEnd, new AudioTypeInfo(1, getAudioStreamType()));
            ServiceLog.info(TAG, "playNetMusicByCorePlayer-PathValid, path: " + streamInfo.getPath());

            setAutoStart(autoDownload);
            prepareAsync();
        } else if (streamInfo.isStreamValid()) {
            ServiceLog.info(TAG, "playNetMusicByCorePlayer-StreamValid, isLocalStream: " + streamInfo.isLocalStream());
            // netStream is refilled in place with the new stream, key and local flag before it is
            // handed to the player.
            netStream.setStream(streamInfo.getStream());
            netStream.setKey(kgFile.getKey());
            netStream.setLocalStream(streamInfo.isLocalStream());

            setStreamSource(netStream, playStart, playEnd, new AudioTypeInfo(1, getAudioStreamType()));
            setAutoStart(autoDownload);
            prepareAsync();

            // Buffer progress is pushed only for remote streams.
            if (!streamInfo.isLocalStream()) {
                updateDownloadProgress(kgFile);
            }
        } else {
            ServiceLog.info(TAG, "playNetMusicByCorePlayer-MakeNetStreamPtrInvalid");
            reportError(8, "make stream invalid");
        }
    }

    /**
     * 通过请求到的播放链接播放
     *
     * @param wrapper 歌曲信息
     * @param autoDownload 是否自动开始播放
     * @param playStart 播放开始时间
     * @param playEnd 播放结束时间
     */
    private void playFromUrl(KGMusicWrapper wrapper, boolean autoDownload, long playStart, long playEnd) {
        String url = fetchPlayUrl(wrapper);
        if (!TextUtils.isEmpty(url)) {
            // The URL request can take time, so the wrapper is compared with playingMusic again. A
            // changed song is only logged, not reported as an error.
            if (wrapper == playingMusic) {
                setUrlSource(url, playStart, playEnd);
                setAutoStart(autoDownload);
                prepareAsync();
            } else {
                if (KGLog.DEBUG) {
                    KGLog.debug(TAG, "当前歌曲已经发生变化");
                }
            }
        } else {
            // Code 5 covers every null or empty URL, including a null wrapper, a null reply and a
            // server error.
            reportError(5, "请求到的url为空");
        }
    }

    private void updateDownloadProgress(KGFile kgFile) {
        if (kgFile == null) {
            return;
        }

        // Acts only when netStream holds the stream for this file, matched by key.
        if (netStream == null || !netStream.getKey().equals(kgFile.getKey())) {
            return;
        }

        long totalDownloadBytes = 0;
        KGFileDownloadInfo downloadInfo = DownloadServiceUtil.getDownloadInfo(kgFile.getKey());
        if (downloadInfo != null) {
            totalDownloadBytes = downloadInfo.getDownloadedSize();
        }

        long streamSize = kgFile.getFileSize();
        // Percent is downloaded bytes times 100 divided by file size, computed in long before the
        // cast to int; for example 3,000,000 of 4,000,000 bytes gives 75. A zero file size gives
        // 0, and nothing is set when no bytes have been downloaded.
        if (totalDownloadBytes > 0) {
            // 缓冲百分比
            netStream.setBufferPercent(streamSize == 0 ? 0 : (int) ((long) 100 * totalDownloadBytes / streamSize));
        }
    }

    /**
     * 检测是否阻止使用网络
     *
     * @param showDialog 显示提醒对话框
     * @return true 表示阻止，false表示允许
     */
    private boolean checkNetworkBlocked(boolean showDialog) {
        // Being offline is checked before traffic protection, and either one blocks playback. When
        // showDialog is true, a broadcast limited to the app's own package is sent for the
        // matching case.
        if (!EnvironmentHelper.isOnline()) {
            if (showDialog) {
                BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.action" +
                        ".show_offline_dialog")
                        .setPackage(KGCommonApplication.getAppPackageName()));
            }
            return true;
        }
        if (DisplayUtils.isTrafficProtected(context)) {
            if (showDialog) {
                BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.action" +
                        ".traffic.protection")
                        .setPackage(KGCommonApplication.getAppPackageName()));
            }
            return true;
        }
        return false;
    }

    /**
     * 获取播放链接
     *
     * @param wrapper 歌曲信息
     * @return 播放链接
     */
    private String fetchPlayUrl(KGMusicWrapper wrapper) {
        if (wrapper == null) {
            return null;
        }

        // The request runs synchronously on the calling thread, which is the background task here.
        // A null reply returns null.
        SongUrlProtocol protocol = new SongUrlProtocol(wrapper, false, false);
        CommNetSongUrlInfo info = protocol.request();
        if (info == null) {
            return null;
        }

        if (info.hasError()) {
            int errorCode = info.getErrorCode();
            // Server error codes are offset by 10000, so code 2 is logged as 10002. The caller
            // then gets null and reports the empty URL.
            ServiceLog.error(TAG, "onUrlError:" + (errorCode + 10000) + ", " + info.getErrorMessage());
            return null;
        }

        return info.getUrl();
    }
}
