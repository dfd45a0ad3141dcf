package com.zaltatro.fanxing.shortvideo.videocircle.entity;

/** A short video of the video circle (the live home's list ends with a "more" row of this type). */
public class VideoInfo {
}
