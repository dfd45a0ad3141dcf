package com.zaltatro.common.entity;

/**
 * The sound qualities a song can be played or downloaded in, each with the value the settings and
 * the playback service keep.
 */
public enum AudioQuality {
    QUALITY_NONE(-1),
    QUALITY_LOW(0),
    QUALITY_HIGH(1),
    QUALITY_SUPER(2),
    QUALITY_HIGHEST(3);

    private final int value;

    AudioQuality(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getType() {
        return value;
    }

    /** The quality with this value; {@link #QUALITY_NONE} for none. */
    public static AudioQuality fromValue(int value) {
        for (AudioQuality quality : values()) {
            if (quality.value == value) {
                return quality;
            }
        }
        return QUALITY_NONE;
    }
}
