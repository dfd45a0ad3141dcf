package com.zaltatro.android.musiccircle.bean;

/** The feed's more-recommendations entry. Carried by DynamicInfoEntity. */
public class MoreRecommendEntity {
}
