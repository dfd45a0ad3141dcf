package com.zaltatro.android.app.eq.audiopolicy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A song's audio policy as the playback service knows it: whether sound effects (EQ, DJ and
 * hardware effects) are barred for the song. It crosses the service binder as a Parcelable.
 */
public class PolicyEntity implements Parcelable {
    private final boolean restricted;

    public PolicyEntity(boolean restricted) {
        this.restricted = restricted;
    }

    protected PolicyEntity(Parcel in) {
        this.restricted = in.readInt() != 0;
    }

    /** True when the song may not be played with sound effects. */
    public boolean isRestricted() {
        return restricted;
    }

    /** Same as isRestricted: effects are switched off for the song. */
    public boolean isDisabled() {
        return restricted;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(restricted ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PolicyEntity> CREATOR = new Creator<PolicyEntity>() {
        @Override
        public PolicyEntity createFromParcel(Parcel in) {
            return new PolicyEntity(in);
        }

        @Override
        public PolicyEntity[] newArray(int size) {
            return new PolicyEntity[size];
        }
    };
}
