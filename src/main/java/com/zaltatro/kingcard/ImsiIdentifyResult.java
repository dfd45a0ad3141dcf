/*
 * Holds each of two SIM slots' subscriber id and data state as public strings, and flattens them
 * into a Parcel so they can travel in a broadcast Intent. The Parcel constructor reads the four
 * strings in exactly the order writeToParcel writes them: the first slot's id and state, then the
 * second's. Any new field must be written and read at the same place in both methods.
 */
package com.zaltatro.kingcard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The SIM cards' subscriber ids and data states, slot by slot; it travels between the app's
 * processes in a broadcast.
 */
public class ImsiIdentifyResult implements Parcelable {

    public String firstImsi;
    public String firstDataState;
    public String secondImsi;
    public String secondDataState;

    public ImsiIdentifyResult() {
    }

    protected ImsiIdentifyResult(Parcel in) {
        firstImsi = in.readString();
        firstDataState = in.readString();
        secondImsi = in.readString();
        // Null fields survive the trip, because writeString and readString carry null.
        secondDataState = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstImsi);
        dest.writeString(firstDataState);
        dest.writeString(secondImsi);
        dest.writeString(secondDataState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImsiIdentifyResult> CREATOR = new Creator<ImsiIdentifyResult>() {
        @Override
        public ImsiIdentifyResult createFromParcel(Parcel in) {
            return new ImsiIdentifyResult(in);
        }

        @Override
        public ImsiIdentifyResult[] newArray(int size) {
            return new ImsiIdentifyResult[size];
        }
    };
}
