package com.zaltatro.android.ads.statistics.entity;

/**
 * One ad click or exposure waiting to be reported: the ad's id, its position and slot, what
 * happened ("expose" or a click), when (in seconds) and whether the app was online then.
 */
public class AdExposureEntity {

    public int id;
    public int online;
    public long timestamp;
    public String behavior;
    public String position;
    public String slotId;
    public String origin;

    @Override
    public String toString() {
        return "AdExposureEntity{id=" + id + ", online=" + online + ", timestamp=" + timestamp
                + ", behavior=" + behavior + ", position=" + position + ", slotId=" + slotId + "}";
    }
}
