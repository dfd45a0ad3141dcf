package com.zaltatro.android.netmusic.discovery.flow.zone.moments.delegate;

/** The zone (moments) pages' controller; a page hands its delegate the zone it shows. */
public class ZoneController {

    /** Told which zone the page shows (the zone id of its arguments' "zone_id_key"). */
    public interface ZoneDelegate {
        void setZoneId(int zoneId);
    }
}
