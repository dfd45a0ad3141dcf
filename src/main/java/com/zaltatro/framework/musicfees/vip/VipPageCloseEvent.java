package com.zaltatro.framework.musicfees.vip;

/**
 * Asks the VIP pages to close: its type (4: the fee page of one host), the host activity's hash
 * code (-1: any), and whether the pages were paid for.
 */
public class VipPageCloseEvent {
    private int type;
    private int hostHash = -1;
    private boolean paid;

    public VipPageCloseEvent() {
    }

    public VipPageCloseEvent(int type, int hostHash) {
        this.type = type;
        this.hostHash = hostHash;
    }

    public VipPageCloseEvent(int type, int hostHash, boolean paid) {
        this(type, hostHash);
        this.paid = paid;
    }

    public int getType() {
        return type;
    }

    public int getHostHash() {
        return hostHash;
    }

    public boolean isPaid() {
        return paid;
    }
}
