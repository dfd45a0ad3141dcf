package com.zaltatro.android.musiccloud.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.musiccloud.MusicCloudUploadManager;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.framework.database.LocalMusicDao;

import java.util.List;

/**
 * The cloud backup page of the local songs: the songs on the device that can go to the cloud; with the
 * "all" argument (KEY_UPLOAD_ALL) the page opened from the downloads page's backup bar hands them all to the uploads to the
 * signed-in user's music cloud (MusicCloudUploadManager) and opens the upload page, which shows each song's state.
 */
public class MusicCloudLocalUploadFragment extends DelegateFragment {
    public static final String KEY_UPLOAD_ALL = "music_cloud_upload_all";

    private List<LocalMusic> songs;
    /** 0 once the songs are handed to the uploads; -1 before. */
    private int next = -1;
    private boolean askedLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(24, 24, 24, 24);
        songs = LocalMusicDao.queryAll();
        TextView count = new TextView(inflater.getContext());
        count.setText("本地歌曲 " + songs.size() + " 首");
        page.addView(count);
        for (LocalMusic song : songs) {
            TextView row = new TextView(inflater.getContext());
            row.setText(song.getDisplayName() + (uploadAll() ? "  等待上传" : ""));
            page.addView(row);
        }
        return page;
    }

    private boolean uploadAll() {
        return getArguments() != null && getArguments().getBoolean(KEY_UPLOAD_ALL);
    }

    /** The uploads start once the user is signed in; an unsigned user is sent to the sign-in once. */
    @Override
    public void onResume() {
        super.onResume();
        if (next >= 0 || !uploadAll()) {
            return;
        }
        if (EnvironmentHelper.isLogin()) {
            next = 0;
            MusicCloudUploadManager.getInstance().add(songs);
            MusicCloudUploadManager.getInstance().startAll();
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startFragment(MusicCloudUploadingFragment.class, new Bundle());
                }
            });
        } else if (!askedLogin) {
            askedLogin = true;
            KGSystemUtil.startLoginFragment(getContext(), false, "云盘");
        }
    }
}
