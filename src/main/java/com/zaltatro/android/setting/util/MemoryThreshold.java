package com.zaltatro.android.setting.util;

/**
 * Below this much memory (in MB) a device counts as low-memory and the main screen lightens its
 * effects.
 */
public class MemoryThreshold {
    private static final long LOW_MEMORY_MB = 2048L;

    public static long get() {
        return LOW_MEMORY_MB;
    }
}
