package com.zaltatro.android.musiccloud;

import com.zaltatro.android.musiccloud.bean.MusicCloudUploadFile;

import java.util.ArrayList;

/** The uploads to the music cloud, as the upload page lists them. */
public class MusicCloudUploadCache {
    private static final MusicCloudUploadCache INSTANCE = new MusicCloudUploadCache();

    public static MusicCloudUploadCache getInstance() {
        return INSTANCE;
    }

    /** A copy of the uploads, oldest first; they are kept in memory only, so a reload reads the same list. */
    public ArrayList<MusicCloudUploadFile> getUploadFiles(boolean reload) {
        return MusicCloudUploadManager.getInstance().getUploadFiles();
    }
}
