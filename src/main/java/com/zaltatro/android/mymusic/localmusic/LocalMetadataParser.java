package com.zaltatro.android.mymusic.localmusic;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.zaltatro.common.filemanager.entity.KGFile;

/**
 * Fills a local song file's missing tags (title, artist, album, album artist, year, genre) from the
 * file itself; when the file has no title or artist, the display name "artist - title" gives them.
 */
public class LocalMetadataParser {

    public static void fill(String displayName, String filePath, KGFile file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (!TextUtils.isEmpty(filePath)) {
                retriever.setDataSource(filePath);
                file.setTrackName(pick(file.getTrackName(), retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)));
                file.setArtistName(pick(file.getArtistName(), retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)));
                file.setAlbumName(pick(file.getAlbumName(), retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM)));
                file.setAlbumArtist(pick(file.getAlbumArtist(), retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST)));
                file.setGenre(pick(file.getGenre(), retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE)));
                String year = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_YEAR);
                if (TextUtils.isEmpty(file.getYear()) && year != null && TextUtils.isDigitsOnly(year)) {
                    file.setYear(year);
                }
            }
        } catch (RuntimeException e) {
            // The file is gone or not a media file: only the display name can help.
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                // Nothing was held open.
            }
        }
        if (displayName != null) {
            int dash = displayName.indexOf(" - ");
            file.setArtistName(pick(file.getArtistName(), dash > 0 ? displayName.substring(0, dash).trim() : null));
            file.setTrackName(pick(file.getTrackName(), dash > 0 ? displayName.substring(dash + 3).trim() : displayName));
        }
    }

    private static String pick(String current, String found) {
        return TextUtils.isEmpty(current) ? found : current;
    }
}
