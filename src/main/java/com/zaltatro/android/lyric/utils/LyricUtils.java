/*
 * Chains a lyric search with a file download. searchAndDownload runs the search, takes the first
 * candidate, and either returns the path of an existing local file or calls fetchLyricFile, which
 * downloads the bytes, writes them to the path LyricFileUtils gives for the candidate id and
 * returns that path. Both steps report through one LyricCallback with only a path or an integer
 * error code.
 */
package com.zaltatro.android.lyric.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.android.lyric.search.LyricFetchProtocol;
import com.zaltatro.android.lyric.search.SearchLyricProtocol;
import com.zaltatro.babu.entity.SearchLyricEntity;
import com.zaltatro.babu.entity.SearchLyricSubEntity;
import com.zaltatro.babu.file.LyricFileUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.ktv.android.protocol.base.ErrorType;

import java.io.File;
import java.util.List;

public class LyricUtils {

    /**
     * callback must be non-null, since every outcome calls it directly; duration is always sent as
     * 0.
     */
    public static void searchAndDownload(final Context context, String singerName, String songName, String hash, long albumAudioId, final LyricCallback callback) {
        SearchLyricProtocol protocol = new SearchLyricProtocol(context);
        protocol.search("", String.format("", singerName, songName), 0L, hash, albumAudioId, new SearchLyricProtocol.SearchCallback() {

            @Override
            public void onSuccess(SearchLyricEntity entity) {
                List<SearchLyricSubEntity> candidates = entity.getCandidates();
                // A null or empty list, including the bare entity returned when the search finds
                // nothing, is reported as error code 0.
                if (candidates == null || candidates.size() == 0) {
                    onError(0, null, null);
                    return;
                }
                // Only the first candidate is used, and it needs both an id and an access key.
                SearchLyricSubEntity candidate = candidates.get(0);
                if (candidate == null || TextUtils.isEmpty(candidate.getId()) || TextUtils.isEmpty(candidate.getAccesskey())) {
                    onError(0, null, null);
                    return;
                }
                final String fileId = candidate.getId();
                String filePath = LyricFileUtils.getLyricFilePath(fileId);
                File file = new File(filePath);
                // An existing file at the id's path is returned without contacting the server.
                if (file.exists()) {
                    callback.onSuccess(filePath);
                } else {
                    fetchLyricFile(context, fileId, candidate.getAccesskey(), callback);
                }
            }

            @Override
            public void onError(int i, String s, ErrorType type) {
                callback.onError(i);
            }

        });
    }

    /**
     * The path comes from id alone, so it matches the path searchAndDownload checks for a local
     * copy.
     */
    public static void fetchLyricFile(Context context, final String id, String accessKey, final LyricCallback callback) {
        LyricFetchProtocol protocol = new LyricFetchProtocol(context);
        protocol.fetch(id, accessKey, new LyricFetchProtocol.FetchCallback() {

            @Override
            public void onSuccess(byte[] bytes) {
                String filePath = LyricFileUtils.getLyricFilePath(id);
                // Writing to the id's path means a later search for the same id finds the file and
                // skips the download.
                FileHelper.writeBytes(filePath, bytes);
                callback.onSuccess(filePath);
            }

            @Override
            public void onError(int type, String msg, ErrorType source) {
                callback.onError(type);
            }

        });
    }

    public interface LyricCallback {
        public void onSuccess(String filePath);

        public void onError(int errorCode);
    }
}
