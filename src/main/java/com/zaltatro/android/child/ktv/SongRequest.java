package com.zaltatro.android.child.ktv;

/** The song that KtvSongPlayer checks before it opens singing or reciting: its names, hash, fee type and ids (0 when not known). */
class SongRequest {
    String songName;
    String singer;
    String hash;
    int type;
    long albumId;
    long mixId;
}
