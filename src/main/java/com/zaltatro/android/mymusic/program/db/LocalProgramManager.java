package com.zaltatro.android.mymusic.program.db;

import com.zaltatro.android.mymusic.program.entity.LocalProgram;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The programs saved on this device (a paid album is saved once bought), by album id. */
public class LocalProgramManager {

    private static final LocalProgramManager INSTANCE = new LocalProgramManager();
    private final Map<Integer, LocalProgram> programs = new ConcurrentHashMap<>();

    public static LocalProgramManager getInstance() {
        return INSTANCE;
    }

    /** Saves the program; replace lets it take the place of one saved before. */
    public void saveProgram(LocalProgram program, boolean replace, boolean notify) {
        if (replace || !programs.containsKey(program.getAlbumId())) {
            programs.put(program.getAlbumId(), program);
        }
    }

    public boolean contains(int albumId) {
        return programs.containsKey(albumId);
    }
}
