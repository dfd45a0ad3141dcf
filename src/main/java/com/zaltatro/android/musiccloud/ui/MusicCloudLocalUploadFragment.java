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
import com.zaltatro.android.musiccloud.MusicCloudManager;
import com.zaltatro.android.ugc.UgcUploader;
import com.zaltatro.android.ugc.upload.entity.UploadTask;
import com.zaltatro.common.apm.report.error.ApmError;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.Md5Utils;
import com.zaltatro.framework.database.LocalMusicDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The cloud backup page of the local songs: the songs on the device that can go to the cloud; with the
 * "all" argument (a) the page opened from the downloads page's backup bar uploads them all to the signed-in
 * user's music cloud, one after another, each row showing its song's state (waiting, done, failed).
 */
public class MusicCloudLocalUploadFragment extends DelegateFragment {
    public static final String a = "music_cloud_upload_all";

    private List<LocalMusic> songs;
    private final List<TextView> rows = new ArrayList<>();
    /** The song being uploaded; -1 before the uploads start. */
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
        rows.clear();
        for (LocalMusic song : songs) {
            TextView row = new TextView(inflater.getContext());
            row.setText(song.getDisplayName() + (uploadAll() ? "  等待上传" : ""));
            page.addView(row);
            rows.add(row);
        }
        return page;
    }

    private boolean uploadAll() {
        return getArguments() != null && getArguments().getBoolean(a);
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
            uploadNext();
        } else if (!askedLogin) {
            askedLogin = true;
            KGSystemUtil.startLoginFragment(getContext(), false, "云盘");
        }
    }

    /** One upload at a time (the uploader keeps one upload's state); the cloud list is asked again at the end. */
    private void uploadNext() {
        if (next >= songs.size()) {
            MusicCloudManager.getInstance().refresh();
            return;
        }
        final int index = next;
        LocalMusic song = songs.get(index);
        String path = song.getFilePath() != null ? song.getFilePath() : song.getFileKey();
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            done(index, false);
            return;
        }
        UploadTask task = new UploadTask();
        task.setMd5(Md5Utils.getFileMd5(file));
        task.setFileName(file.getName());
        task.setFileSize(file.length());
        task.setFilePath(file.getPath());
        UgcUploader.startUpload(task, new UgcUploader.UploadListener() {
            @Override
            public void onSuccess(String result, String hash, String token) {
                done(index, true);
            }

            @Override
            public void onError(ApmError error) {
                done(index, false);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    /** A song's upload ended (heard once, on the main thread): its row says how, and the next song goes. */
    private void done(final int index, final boolean uploaded) {
        rows.get(index).post(new Runnable() {
            @Override
            public void run() {
                if (index == next) {
                    rows.get(index).setText(songs.get(index).getDisplayName() + (uploaded ? "  上传成功" : "  上传失败"));
                    next++;
                    uploadNext();
                }
            }
        });
    }
}
