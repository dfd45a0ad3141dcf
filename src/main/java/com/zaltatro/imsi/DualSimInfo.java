package com.zaltatro.imsi;

/** The IMSIs of a phone's two SIM slots ("" for an empty slot) and which slot carries data. */
public class DualSimInfo {

    private final String imsi0;
    private final String imsi1;
    private final int activeSlot;

    public DualSimInfo(String imsi0, String imsi1, int activeSlot) {
        this.imsi0 = imsi0 == null ? "" : imsi0;
        this.imsi1 = imsi1 == null ? "" : imsi1;
        this.activeSlot = activeSlot;
    }

    public String getImsi0() {
        return imsi0;
    }

    public String getImsi1() {
        return imsi1;
    }

    public int getActiveSlot() {
        return activeSlot;
    }

    @Override
    public String toString() {
        return "DualSimInfo{imsi0=" + imsi0 + ", imsi1=" + imsi1 + ", active=" + activeSlot + "}";
    }
}
