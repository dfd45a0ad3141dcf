package com.zaltatro.framework.musicfees.entity;

/** A song's fee as the fee server records it: its fee type and the user's privilege on it. */
public class FeeRecord {
    public int feeType;
    public int privilege;
}
