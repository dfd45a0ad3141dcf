package com.zaltatro.android.common.entity;

/**
 * A group of the local songs (a singer, an album, a folder) with the pinyin of its names that the letter bar
 * reads: the name, the alternate name and the extra name, each with its type (1 or 3: a name starting with a letter).
 */
public class LocalGroupEntity {
    private String pinyin;
    private int pinyinType;
    private String altPinyin;
    private int altPinyinType;
    private String extraPinyin;
    private int extraPinyinType;

    public String getPinyin() {
        return pinyin;
    }

    public int getPinyinType() {
        return pinyinType;
    }

    public String getAltPinyin() {
        return altPinyin;
    }

    public int getAltPinyinType() {
        return altPinyinType;
    }

    public String getExtraPinyin() {
        return extraPinyin;
    }

    public int getExtraPinyinType() {
        return extraPinyinType;
    }
}
