/*
 * Holds a device's id, name and maker with plain getters and setters, and implements Parcelable so
 * it can cross a Parcel: writeToParcel writes the three strings, and CREATOR reads them back in
 * the same order.
 */
package com.zaltatro.common.module.dlna;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device found on the local network by an SSDP search: its id, name and maker.
 */
public class SSDPSearchInfo implements Parcelable {

    private String uuid;
    private String friendlyName;
    private String manufacturer;

    public SSDPSearchInfo() {
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are among the flattened fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order uuid, friendlyName, manufacturer must match createFromParcel's reads, because
        // a parcel carries no field names and a reordering on either side swaps values.
        dest.writeString(uuid);
        dest.writeString(friendlyName);
        dest.writeString(manufacturer);
    }

    public static final Creator<SSDPSearchInfo> CREATOR = new Creator<SSDPSearchInfo>() {
        @Override
        public SSDPSearchInfo createFromParcel(Parcel in) {
            // Fields are set directly without setters, and a null string written by writeString
            // comes back as null from readString.
            SSDPSearchInfo item = new SSDPSearchInfo();
            item.uuid = in.readString();
            item.friendlyName = in.readString();
            item.manufacturer = in.readString();
            return item;
        }

        @Override
        public SSDPSearchInfo[] newArray(int size) {
            // A new array of the requested size with every slot null, for the framework to fill.
            return new SSDPSearchInfo[size];
        }
    };
}
