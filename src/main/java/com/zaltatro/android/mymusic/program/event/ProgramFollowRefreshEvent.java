package com.zaltatro.android.mymusic.program.event;

/** The followed programmes were read again (the user or the list changed): pages ask their state anew. */
public class ProgramFollowRefreshEvent {
}
