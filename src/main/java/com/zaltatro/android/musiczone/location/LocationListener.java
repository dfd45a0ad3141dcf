package com.zaltatro.android.musiczone.location;

/** Told where the phone is, once a location request has an answer (null when it has none). */
public interface LocationListener {

    void onLocationResult(LocationResult result);

    class LocationResult {
        public double latitude;
        public double longitude;
        public String address = "";
        public String city = "";
        public String province = "";
        public String district = "";
        public String cityCode = "";
        public String country = "";
    }

    /** A listener that ignores the answer, for callers that only start a request. */
    class Stub implements LocationListener {
        @Override
        public void onLocationResult(LocationResult result) {
        }
    }
}
