package com.zaltatro.android.ugc.task;

/**
 * The kinds of UGC upload task, as the task table stores them (its type column).
 */
public enum UgcTaskType {
    SingleMusic(1), SongList(2), Album(3);

    private final int value;

    UgcTaskType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static UgcTaskType fromValue(Integer value) {
        if (value != null) {
            for (UgcTaskType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
        }
        return null;
    }
}
