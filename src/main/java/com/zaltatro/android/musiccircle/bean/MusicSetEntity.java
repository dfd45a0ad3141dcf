package com.zaltatro.android.musiccircle.bean;

/** The listening list a dynamics feed carries. Carried by DynamicInfoEntity. */
public class MusicSetEntity {
}
