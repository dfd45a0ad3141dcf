package com.zaltatro.android.mymusic.program.event;

import java.util.List;

/** Programmes were followed (or no longer are): their album ids. */
public class ProgramFollowEvent {
    public final List<Integer> programIds;
    public final boolean followed;

    public ProgramFollowEvent(List<Integer> programIds, boolean followed) {
        this.programIds = programIds;
        this.followed = followed;
    }

    public boolean contains(int programId) {
        return programIds != null && programIds.contains(programId);
    }
}
