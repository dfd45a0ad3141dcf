package com.zaltatro.framework.musicfees.entity;

/** A song's fee fields as the fee checks and the song menu read them (see {@link FeeInfo}). */
public class MusicFeeInfo extends FeeInfo {
}
