package com.zaltatro.android.audiobook.entity;

import java.util.ArrayList;
import java.util.List;

/** The programs (audiobook albums) a singer has, as the server lists them: {status, data: {total, info: [{album_id, album_name}]}}. */
public class ProgramSingerInfoModel {
    public int status;
    public int total;
    public final List<Program> programs = new ArrayList<Program>();

    public static class Program {
        public long albumId;
        public String albumName;
    }

    /** True when the server answered and the singer has at least one program. */
    public boolean isExistValidData() {
        return status == 1 && total > 0 && !programs.isEmpty();
    }
}
