package com.zaltatro.common.entity;

/**
 * The video qualities an MV comes in, lowest first, each with the value the files and downloads
 * keep.
 */
public enum Quality {
    UNKNOWN(-1, "unknown", "未知"),
    LE(1, "le", "流畅"),
    SD(2, "sd", "标清"),
    HD(3, "hd", "高清"),
    SQ(4, "sq", "超清"),
    RQ(5, "rq", "蓝光");

    private final int value;
    private final String name;
    private final String label;

    Quality(int value, String name, String label) {
        this.value = value;
        this.name = name;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    /** The quality with this value; {@link #UNKNOWN} for none. */
    public static Quality fromValue(int value) {
        for (Quality quality : values()) {
            if (quality.value == value) {
                return quality;
            }
        }
        return UNKNOWN;
    }
}
