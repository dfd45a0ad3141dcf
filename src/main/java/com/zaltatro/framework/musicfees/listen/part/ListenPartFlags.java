package com.zaltatro.framework.musicfees.listen.part;

/** Where the listen-part check that follows was started from. */
public class ListenPartFlags {
    public static volatile boolean fromPersonalFm;
}
