/*
 * Holds one topic banner item (id, image, title, a show-title flag, an action type and an optional
 * link wrapper) and carries it across Android Parcel boundaries. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. The nested ExtrasParams holds the
 * link that getH5Url returns when the banner opens a web page.
 */
package com.zaltatro.android.app.video.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

public class TopicBannerEntity implements Parcelable, BaseEntity {
    /**
     * Android uses this to rebuild banners from a Parcel through the protected constructor, and
     * uses newArray for typed arrays.
     */
    public static final Parcelable.Creator<TopicBannerEntity> CREATOR = new Parcelable.Creator<TopicBannerEntity>() {
        @Override
        public TopicBannerEntity createFromParcel(Parcel in) {
            return new TopicBannerEntity(in);
        }

        @Override
        public TopicBannerEntity[] newArray(int size) {
            return new TopicBannerEntity[size];
        }
    };
    private String cid = "";
    private String icon = "";
    private boolean showTitle;
    public int second_count;
    public String name = "";
    public String addr = "";
    private int action_type;
    private ExtrasParams params;

    public TopicBannerEntity() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, since reordering either side
     * shifts every later value; a params written as null comes back as null.
     */
    protected TopicBannerEntity(Parcel in) {
        this.cid = in.readString();
        this.icon = in.readString();
        // Any nonzero byte counts as true, matching the 1 or 0 written in writeToParcel.
        this.showTitle = in.readByte() != 0;
        this.name = in.readString();
        this.action_type = in.readInt();
        this.params = (ExtrasParams) in.readParcelable(ExtrasParams.class.getClassLoader());
    }

    public void setId(String id) {
        this.cid = id;
    }

    public void setImg(String img) {
        this.icon = img;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setTitle(String title) {
        this.name = title;
    }

    public String getId() {
        return this.cid;
    }

    public String getImg() {
        return this.icon;
    }

    public boolean isShowTitle() {
        return this.showTitle;
    }

    public String getTitle() {
        return this.name;
    }

    public int getActionType() {
        return this.action_type;
    }

    public void setActionType(int action_type) {
        this.action_type = action_type;
    }

    /**
     * Action type 0 means topic and 1 means web page; any other value makes both checks false.
     */
    public boolean isTopicType() {
        return getActionType() == 0;
    }

    public boolean isH5Type() {
        return getActionType() == 1;
    }

    /**
     * Returns an empty string rather than null when params is unset, so a banner with action type
     * 1 but no params yields "".
     */
    public String getH5Url() {
        return this.params != null ? this.params.link : "";
    }

    public static class ExtrasParams implements Parcelable, BaseEntity {
        public static final Parcelable.Creator<ExtrasParams> CREATOR = new Parcelable.Creator<ExtrasParams>() {
            @Override
            public ExtrasParams createFromParcel(Parcel source) {
                return new ExtrasParams(source);
            }

            @Override
            public ExtrasParams[] newArray(int size) {
                return new ExtrasParams[size];
            }
        };
        public String link = "";

        public int describeContents() {
            return 0;
        }

        protected ExtrasParams(Parcel in) {
            this.link = in.readString();
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.link);
        }
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cid);
        dest.writeString(this.icon);
        dest.writeByte(this.showTitle ? (byte) 1 : 0);
        dest.writeString(this.name);
        dest.writeInt(this.action_type);
        dest.writeParcelable(this.params, flags);
    }
}
