package com.zaltatro.framework.musicfees.mvfee.play;

/** The fee check of a paid video's playback, kept by the video players that play one. */
public class MvFeePlayer {
}
