package com.zaltatro.common.statistics;

import com.zaltatro.common.filemanager.entity.KGFile;

/** The statistics tasks that a trace record carries. */
public class StatisticsTasks {

    /** The share of a song's file: the file that was shared. */
    public static class FileShareTask {
        public final KGFile file;

        public FileShareTask(KGFile file) {
            this.file = file;
        }
    }
}
