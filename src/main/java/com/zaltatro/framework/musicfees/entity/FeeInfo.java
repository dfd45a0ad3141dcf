package com.zaltatro.framework.musicfees.entity;

/**
 * A song's fee fields in one place: its fee type, status, privilege (codes as MusicFeeUtils reads
 * them) and fee flag bits.
 */
public class FeeInfo {
    public int feeType;
    public int status;
    public int privilege;
    public int feeFlags;
}
