package com.zaltatro.android.app.personalfm.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.zaltatro.android.app.personalfm.middlepage.MiddlePageContract;
import com.zaltatro.android.app.personalfm.middlepage.PersonalFMManager;
import com.zaltatro.android.common.entity.KGSong;

/**
 * The songs that the personal FM has fetched, listed in a dialog; first shown (or after a mode
 * change) it says so in its title.
 */
public class SongListDialog {
    private final Context context;
    private final boolean firstShow;
    private final boolean changeMode;
    private final MiddlePageContract.MiddlePageView page;

    public SongListDialog(Context context, boolean firstShow, boolean changeMode, MiddlePageContract.MiddlePageView page) {
        this.context = context;
        this.firstShow = firstShow;
        this.changeMode = changeMode;
        this.page = page;
    }

    public void show() {
        KGSong[] songs = PersonalFMManager.getInstance().getSongQueue().getSongs();
        String[] names = new String[songs.length];
        for (int i = 0; i < songs.length; i++) {
            names[i] = songs[i].getDisplayName();
        }
        String title = changeMode ? "已为你换一批歌曲" : firstShow ? "为你推荐的歌曲" : "推荐歌曲";
        new AlertDialog.Builder(context).setTitle(title).setItems(names, null).show();
    }
}
