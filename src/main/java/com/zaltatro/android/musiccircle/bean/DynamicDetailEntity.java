package com.zaltatro.android.musiccircle.bean;

/** The detail of a dynamic, as its detail page loads it (a DynamicEntity keeps it once loaded). */
public class DynamicDetailEntity {
}
