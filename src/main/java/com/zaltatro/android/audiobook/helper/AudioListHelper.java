package com.zaltatro.android.audiobook.helper;

import com.zaltatro.android.audiobook.entity.KGLongAudio;

import java.util.List;

/** Ties the programs of a list to their album. */
public class AudioListHelper {

    public static void attachAlbum(List<KGLongAudio> audios, long albumId) {
        if (audios != null) {
            for (KGLongAudio audio : audios) {
                audio.setAlbumId(albumId);
            }
        }
    }
}
