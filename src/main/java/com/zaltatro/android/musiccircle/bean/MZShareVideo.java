package com.zaltatro.android.musiccircle.bean;

/** The short video a dynamic shares, as a dynamic and its status carry it. */
public class MZShareVideo {
}
