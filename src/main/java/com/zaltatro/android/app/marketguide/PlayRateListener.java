/*
 * Counts distinct song starts for the current version and posts a MarketGuideEvent on EventBus
 * once enough songs have played and no guide has been shown recently. The count, the shown flag
 * and the last shown time live in MarketGuidePrefs. Only the last song id is kept in memory, so
 * repeats are skipped only while this listener instance lives.
 */
package com.zaltatro.android.app.marketguide;

import com.zaltatro.android.app.event.MarketGuideEvent;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlayStateListener;
import com.zaltatro.framework.setting.preferences.AppSettings;

import de.greenrobot.event.EventBus;

public class PlayRateListener extends PlayStateListener {
    private long lastSongId = 0L;
    private int playCount = 0;

    @Override
    protected void onStop(KGMusicWrapper kgLocalMusic) {

    }

    @Override
    protected void onPlay(KGMusicWrapper kgLocalMusic) {
        if (kgLocalMusic == null) {
            return;
        }
        if (KGLog.isDebug) {
            KGLog.info("alex", "开始播放:onPlay" + kgLocalMusic.getDisplayName() + "   :   " + kgLocalMusic.getSongId());
        }
        // A replay of the same song id is skipped before anything is counted.
        if (lastSongId == kgLocalMusic.getSongId()) {
            if (KGLog.isDebug) {
                KGLog.info("alex", "开始播放时与上一首歌相同");
            }
            return;
        }
        if (KGLog.isDebug) {
            float installHour = (System.currentTimeMillis() - AppSettings.getInstance().getInstallTime()) / (1000 * 60 * 60f);
            if (KGLog.isDebug) {
                KGLog.info("alex", "  安装时长:" + installHour + "小时");
            }
        }
        boolean isShownCurthenVersion = MarketGuidePrefs.getInstance().isShownCurrentVersion();
        // Returning here also leaves lastSongId unchanged.
        if (isShownCurthenVersion) {
            if (KGLog.isDebug) {
                KGLog.info("alex", "该版本已经展示过弹窗了");
            }
            return;
        }

        // The persisted count is the source of truth; the field is overwritten on each play, so
        // counts survive restarts.
        playCount = MarketGuidePrefs.getInstance().getPlayTimeCurrentVersion();//获取当前版本的播放次数
        playCount = playCount + 1;
        KGLog.info("alex", "听歌次数:" + playCount);
        MarketGuidePrefs.getInstance().setPlayTimeCurrentVersion(playCount);//将播放次数统计并存储
        if (KGLog.isDebug) {
            KGLog.debug("sam", "评分弹窗的逻辑改为：播放歌曲大于5首，满足上一次弹窗大于七天。如果该版本弹过一次也不会再弹了");
        }
        // The fifth distinct play in a version is the first that can trigger the guide.
        if (playCount >= 5) {
            if (KGLog.isDebug) {
                KGLog.info("alex", "播歌大于十首,并且时间满足24小时");
            }
            // 7 * 1000 * 60 * 60 is 25,200,000 and still fits in an int; multiplying by 24L gives
            // 604,800,000 ms, which is seven days as a long. A shown time of 0 always passes, and
            // the event fires again on every new song until the shown flag is set or the shown
            // time falls within seven days.
            if ((System.currentTimeMillis() - 7 * 1000 * 60 * 60 * 24L) > MarketGuidePrefs.getInstance().getShownTime()) {
                //如果上一次弹窗时间大于七天则弹窗
                if (KGLog.isDebug) {
                    KGLog.info("alex", "播歌大于十首,满足24小时,满足上一次弹窗大于七天");
                }
                EventBus.getDefault().post(new MarketGuideEvent());
            } else {
                if (KGLog.isDebug) {
                    KGLog.info("alex", "七天以内已经弹过一次了");
                }
            }
        }
        // The id is recorded only when the song got past all the early returns.
        lastSongId = kgLocalMusic.getSongId();
    }
}
