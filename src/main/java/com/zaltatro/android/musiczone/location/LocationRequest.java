/*
 * Reads the system LocationManager's last known fix for one provider and reports it to the set
 * callback on the calling thread, without waiting for a fresh fix. The callback has to be set
 * before start, since each start call delivers its result once and keeps nothing.
 */
package com.zaltatro.android.musiczone.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.location.LocationFactory;
import com.zaltatro.common.utils.KGLog;

/** One request for the phone's position: the provider's last known location, handed to the callback (null without one). */
public class LocationRequest {

    private LocationListener callback;

    public void setCallback(LocationListener callback) {
        this.callback = callback;
    }

    public void start(LocationFactory.Provider provider) {
        LocationListener.LocationResult result = null;
        try {
            LocationManager manager = (LocationManager) KGCommonApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
            Location location = manager == null ? null : manager.getLastKnownLocation(provider.name);
            if (location != null) {
                result = new LocationListener.LocationResult();
                result.latitude = location.getLatitude();
                result.longitude = location.getLongitude();
            }
        } catch (SecurityException | IllegalArgumentException e) {
            KGLog.e("LocationRequest", provider.tag + ": " + e);
        }
        // With no callback set, the result is dropped.
        if (callback != null) {
            callback.onLocationResult(result);
        }
    }
}
