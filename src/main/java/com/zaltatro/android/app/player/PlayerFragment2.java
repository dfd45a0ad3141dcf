package com.zaltatro.android.app.player;

import android.content.Context;
import android.view.View;

import com.zaltatro.android.app.dialog.SongReportDialog;
import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.runmode.PlayerRunReadyView;
import com.zaltatro.android.app.player.runmode.RunModeDelegate;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.lyric.utils.LyricUtils;
import com.zaltatro.framework.lyric.LyricData;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.lyric.LyricResult;
import com.zaltatro.framework.lyric.multi.type.LyricMultiType;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The player page of the version with run mode: the player page with its run-ready page
 * (PlayerRunReadyView, id d_s), the delegate of the run that the page starts, and the lyric
 * actions that its lyric menu (LyricMenuPanel) and lyric timing panel (PlayerMenuPanel) ask for.
 */
public class PlayerFragment2 extends PlayerFragment {

    /** An entry of the player's menu that the run-ready page opens as a dialog. */
    public static class PlayerMenuItem {
    }

    private RunModeDelegate runModeDelegate;

    public PlayerRunReadyView getPlayerRunReadyView() {
        return getView() == null ? null : (PlayerRunReadyView) getView().findViewById(R.id.d_s);
    }

    public RunModeDelegate getRunModeDelegate() {
        if (runModeDelegate == null) {
            runModeDelegate = new RunModeDelegate(getContext());
        }
        return runModeDelegate;
    }

    public Context getHostContext() {
        return getContext();
    }

    public boolean hasLyric() {
        return LyricManager.getInstance().getLyricData() != null;
    }

    /** The lyric shows its original lines (the lyric data holds no other). */
    public LyricMultiType getLyricType() {
        return LyricMultiType.Origin;
    }

    /** The kinds of lines that the lyric holds. */
    public List<LyricMultiType> getLyricTypes() {
        List<LyricMultiType> types = new ArrayList<>();
        LyricData data = LyricManager.getInstance().getLyricData();
        if (data != null) {
            for (com.zaltatro.framework.lyric.language.type.LyricMultiType type : data.getLyricTypes()) {
                types.add(LyricMultiType.valueOf(type.name()));
            }
        }
        return types;
    }

    public void setTranslateShown() {
        PlayerCachePool.translateState = 1;
        LyricManager.getInstance().refresh();
    }

    public void setTranslateClosed() {
        PlayerCachePool.translateState = 2;
        LyricManager.getInstance().refresh();
    }

    /** Searches the lyric server for the song in play; the lyric found shows on the page. */
    public void openLyricSearch() {
        KGSong song = PlaybackServiceUtil.getCurKGSong();
        if (song == null) {
            return;
        }
        LyricUtils.searchAndDownload(getContext(), song.getDisplayName(), song.getSongName(), song.getHashValue(),
                song.getMixId(), new LyricUtils.LyricCallback() {
                    @Override
                    public void onSuccess(final String filePath) {
                        postAction(new Runnable() {
                            @Override
                            public void run() {
                                LyricResult result = LyricManager.getInstance().loadLyric(filePath);
                                if (result.hasError) {
                                    showToast("没有找到歌词");
                                } else {
                                    LyricManager.getInstance().setLyricData(result.lyricData);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode) {
                        postAction(new Runnable() {
                            @Override
                            public void run() {
                                showToast("没有找到歌词");
                            }
                        });
                    }
                });
    }

    /** A wrong lyric is reported as the song's fault report. */
    public void openLyricReport() {
        SongReportDialog.show(getActivity(), PlaybackServiceUtil.getCurKGMusicWrapper());
    }

    /** Shares the lyric from its first row as a card. */
    public void shareLyric() {
        shareLyric(0);
    }

    /** The lyric maker's page is not part of this tree. */
    public void openLyricMaker(String source) {
        showToast("歌词制作暂不可用");
    }

    /** The lyric correction page is not part of this tree. */
    public void openLyricCorrect(String source) {
        showToast("歌词纠错暂不可用");
    }

    /** The lyric menu closed over the page. */
    public void showContent(View menuContent) {
        onMenuHidden(menuContent);
    }

    /** The lyric menu opens over the page. */
    public void hideContent(View menuContent) {
        onMenuShown(menuContent);
    }

    /** Whether the more menu may open now (not while the lyric menu shows). */
    public void setMenuShown(boolean menuEnabled) {
        this.menuEnabled = menuEnabled;
    }
}
