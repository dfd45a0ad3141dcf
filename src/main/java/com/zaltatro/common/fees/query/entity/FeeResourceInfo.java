package com.zaltatro.common.fees.query.entity;

/** The rights the server gives one song of a fee query, in the song's fee codes (MusicFeeUtils). */
public class FeeResourceInfo {
    private final String hash;
    private final int charge;
    private final int privilege;
    private final String transParam;
    private final int failProcess;
    private long mixId;

    public FeeResourceInfo(String hash, int charge, int privilege, String transParam, int failProcess) {
        this.hash = hash;
        this.charge = charge;
        this.privilege = privilege;
        this.transParam = transParam;
        this.failProcess = failProcess;
    }

    /** The rights of a song known by its mix id too. */
    public FeeResourceInfo(String hash, long mixId, int charge, int privilege, String transParam, int failProcess) {
        this(hash, charge, privilege, transParam, failProcess);
        this.mixId = mixId;
    }

    public long getMixId() {
        return mixId;
    }

    public String getHash() {
        return hash;
    }

    public int getCharge() {
        return charge;
    }

    public int getPrivilege() {
        return privilege;
    }

    public String getTransParam() {
        return transParam;
    }

    public int getFailProcess() {
        return failProcess;
    }
}
