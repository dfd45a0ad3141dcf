package com.zaltatro.android.common.entity;

/** The pinyin of a local song's name that the letter bar reads: the name's, the alternate one and its type. */
public class PinyinInfo {
    private String pinyin;
    private String altPinyin;
    private int pinyinType;

    public String getPinyin() {
        return pinyin;
    }

    public String getAltPinyin() {
        return altPinyin;
    }

    public int getPinyinType() {
        return pinyinType;
    }
}
