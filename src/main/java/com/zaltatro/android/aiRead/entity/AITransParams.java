package com.zaltatro.android.aiRead.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** What the making pages hand on to the page that publishes: the source text's id, the made voice file and its template. */
public class AITransParams implements Parcelable {
    public String sourceId;
    public String voiceUrl;
    public int templateId;

    public AITransParams() {
    }

    protected AITransParams(Parcel in) {
        sourceId = in.readString();
        voiceUrl = in.readString();
        templateId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourceId);
        dest.writeString(voiceUrl);
        dest.writeInt(templateId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AITransParams> CREATOR = new Creator<AITransParams>() {
        @Override
        public AITransParams createFromParcel(Parcel in) {
            return new AITransParams(in);
        }

        @Override
        public AITransParams[] newArray(int size) {
            return new AITransParams[size];
        }
    };
}
