package com.zaltatro.android.audiobook.entity;

import java.util.List;

/** A page of an album's programs, the latest first, as the audiobook service answers it; status 1 is a success. */
public class RecentUpdateResult {
    private int status;
    private List<KGLongAudio> audios;

    public boolean isSuccess() {
        return status == 1;
    }

    public List<KGLongAudio> getAudios() {
        return audios;
    }
}
