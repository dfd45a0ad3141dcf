package com.zaltatro.common.constant;

/**
 * Defines log directory name constants and the voice diary folder under KugouPaths.kugouDataDir,
 * which is fixed once StoragePaths initializes, plus two static path lookups.
 */
public class StoragePaths {
    public static final String LOG_BACKUP_DIR = "log_backup_dir";

    public static final String LOG_DIR = "log_dir";

    /** The voice diary's recordings (ends with '/'). */
    public static final String VOICE_RECORD_DIR = KugouPaths.kugouDataDir + "/voicediary/";

    public static String get(String path) { return null;
    }

    public static String resolvePath(String path) { return null;
    }
}
