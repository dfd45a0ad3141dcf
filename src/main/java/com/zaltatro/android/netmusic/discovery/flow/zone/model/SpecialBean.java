/*
 * Carries a playlist item between pages as a Parcelable: the base item's fields go first through
 * the parent's reader and writer, then these eight fields in one fixed order. The reading
 * constructor and writeToParcel must list the same fields in the same order and types, or every
 * later field is read from the wrong place.
 */
package com.zaltatro.android.netmusic.discovery.flow.zone.model;

import android.os.Parcel;

/** A playlist (special) of the flow: the list it opens and plays, its intro, plays and fee tag. */
public class SpecialBean extends BaseFlowBean {
    public String name;
    public String specialName;
    public String intro;
    public String globalCollectionId;
    public int sourceType;
    public int playCount;
    public long listenCount;
    public int specialTag;

    public SpecialBean() {
    }

    protected SpecialBean(Parcel in) {
        // The base fields come first in the parcel, so the parent must read them before any of
        // these.
        super(in);
        name = in.readString();
        specialName = in.readString();
        intro = in.readString();
        globalCollectionId = in.readString();
        sourceType = in.readInt();
        playCount = in.readInt();
        listenCount = in.readLong();
        specialTag = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(specialName);
        dest.writeString(intro);
        dest.writeString(globalCollectionId);
        dest.writeInt(sourceType);
        dest.writeInt(playCount);
        dest.writeLong(listenCount);
        dest.writeInt(specialTag);
    }

    /**
     * Lets a Parcel rebuild this subclass rather than a plain BaseFlowBean, so the playlist fields
     * survive the hand-over.
     */
    public static final Creator<SpecialBean> CREATOR = new Creator<SpecialBean>() {
        @Override
        public SpecialBean createFromParcel(Parcel in) {
            return new SpecialBean(in);
        }

        @Override
        public SpecialBean[] newArray(int size) {
            return new SpecialBean[size];
        }
    };

    public int getSpecial_tag() {
        return specialTag;
    }
}
