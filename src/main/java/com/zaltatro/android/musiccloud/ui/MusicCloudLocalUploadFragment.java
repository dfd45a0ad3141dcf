package com.zaltatro.android.musiccloud.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.framework.database.LocalMusicDao;

import java.util.List;

/**
 * The cloud backup page of the local songs: the songs on the device that can go to the cloud; with the
 * "all" argument (a) the page opened from the downloads page's backup bar lists them all.
 */
public class MusicCloudLocalUploadFragment extends DelegateFragment {
    public static final String a = "music_cloud_upload_all";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(24, 24, 24, 24);
        List<LocalMusic> songs = LocalMusicDao.queryAll();
        TextView count = new TextView(inflater.getContext());
        count.setText("本地歌曲 " + songs.size() + " 首");
        page.addView(count);
        for (LocalMusic song : songs) {
            TextView row = new TextView(inflater.getContext());
            row.setText(song.getDisplayName());
            page.addView(row);
        }
        return page;
    }
}
