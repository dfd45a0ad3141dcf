package com.zaltatro.framework.musicfees.entity;

/** A song's fee fields (see {@link FeeInfo}) as the program select dialog reads them. */
public class SongFeeInfo extends FeeInfo {
}
