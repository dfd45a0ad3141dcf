/*
 * Holds a shared place's map picture path, address and coordinates, filled only through setters;
 * nothing here reads them back.
 */
package com.zaltatro.android.kuqun.kuqunchat.entity;

/** A shared place: its map picture, address and coordinates. */
public class LocationInfo {
    private String imagePath;
    private String address;
    /**
     * Longitude and latitude stay 0.0 until set.
     */
    private double longitude;
    private double latitude;

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
