package com.zaltatro.android.musiccircle.bean;

/** The tabs the dynamics feed offers. Carried by DynamicInfoEntity. */
public class MZTabEntity {
}
