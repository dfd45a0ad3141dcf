package com.zaltatro.android.musiccircle.bean;

/** The notice shown above the dynamics feed. Carried by DynamicInfoEntity. */
public class DynamicNoticeEntity {
}
