/*
 * Carries one opus's list and detail fields between screens and across a Parcel. The Parcel
 * constructor and writeToParcel move all seventeen fields in one fixed order, and CREATOR rebuilds
 * an instance from that stream. Only the user id, radio id and title, comment count and detail
 * flag have setters, so the other fields stay as they were unparceled or first filled.
 */
package com.zaltatro.android.aiRead.playmgr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One AI-read opus as the lists show it: its id, place in the list, title, plays and when it was added; with what its
 * detail page shows (picture, words, label, author, radio, comment count, whether the user follows it) and whether that
 * page has fetched its detail yet.
 */
public class KGAIOpusData implements Parcelable {
    /**
     * The opus id: OpusPlayManager.isCurrent matches opuses by it, and AIReadStatManager reports
     * it as the shown opus.
     */
    private long production_id;
    private int index_id;
    private String title;
    private long view_count;
    private String add_time;
    private String img_url;
    /**
     * The opus's words: AIReadTxtController puts them in its text view and opens the text panel
     * only when they are not empty.
     */
    private String content;
    private String label_name;
    private String nickname;
    private String user_pic;
    private long userid;
    private String radio_id;
    private String radio_title;
    private long comment_count;
    private int is_follow;
    private int from_type;
    private int has_request_detail;

    /**
     * Leaves every number 0 and every string null until fields are filled, so isFollowed reads
     * false on such an instance.
     */
    public KGAIOpusData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding, removing or moving a field in only
     * one of the two shifts every later read, for instance reading an int where a long was
     * written.
     */
    protected KGAIOpusData(Parcel in) {
        production_id = in.readLong();
        index_id = in.readInt();
        title = in.readString();
        view_count = in.readLong();
        add_time = in.readString();
        img_url = in.readString();
        content = in.readString();
        label_name = in.readString();
        nickname = in.readString();
        user_pic = in.readString();
        userid = in.readLong();
        radio_id = in.readString();
        radio_title = in.readString();
        comment_count = in.readLong();
        is_follow = in.readInt();
        from_type = in.readInt();
        has_request_detail = in.readInt();
    }

    /**
     * Strings may be null: Parcel.writeString records the null and readString gives it back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(production_id);
        dest.writeInt(index_id);
        dest.writeString(title);
        dest.writeLong(view_count);
        dest.writeString(add_time);
        dest.writeString(img_url);
        dest.writeString(content);
        dest.writeString(label_name);
        dest.writeString(nickname);
        dest.writeString(user_pic);
        dest.writeLong(userid);
        dest.writeString(radio_id);
        dest.writeString(radio_title);
        dest.writeLong(comment_count);
        dest.writeInt(is_follow);
        dest.writeInt(from_type);
        dest.writeInt(has_request_detail);
    }

    /**
     * None of the fields is a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static creator to rebuild instances from Intent extras, Bundles and
     * Parcels.
     */
    public static final Creator<KGAIOpusData> CREATOR = new Creator<KGAIOpusData>() {
        @Override
        public KGAIOpusData createFromParcel(Parcel in) {
            return new KGAIOpusData(in);
        }

        @Override
        public KGAIOpusData[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new KGAIOpusData[size];
        }
    };

    public long getProduction_id() {
        return production_id;
    }

    public int getIndexId() {
        return index_id;
    }

    public String getTitle() {
        return title;
    }

    public long getView_count() {
        return view_count;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getContent() {
        return content;
    }

    public String getLabel_name() {
        return label_name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getRadio_id() {
        return radio_id;
    }

    public void setRadio_id(String radio_id) {
        this.radio_id = radio_id;
    }

    public String getRadio_title() {
        return radio_title;
    }

    public void setRadio_title(String radio_title) {
        this.radio_title = radio_title;
    }

    public long getComment_count() {
        return comment_count;
    }

    public void setComment_count(long comment_count) {
        this.comment_count = comment_count;
    }

    /** The signed-in user follows (has collected) this opus. */
    public boolean isFollowed() {
        // Only exactly 1 counts as followed; 0 or any other value reads as not followed.
        return is_follow == 1;
    }

    public int getFrom_type() {
        return from_type;
    }

    public int getHasRequestDetail() {
        return has_request_detail;
    }

    public void setHasRequestDetail(int hasRequestDetail) {
        this.has_request_detail = hasRequestDetail;
    }
}
