/*
 * fromJson fills the four public fields from one poll item, and a missing field becomes 0 or empty
 * text. writeToParcel and CREATOR carry the same four fields in the same order, so a message
 * reaches a listener's process with its values in the right fields.
 */
package com.zaltatro.common.push.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One message that the push server delivered: its id, its tag (which module it is for), its
 * content and when it was sent. It travels between processes as a Parcelable.
 */
public class PushMessage implements Parcelable {

    public long msgId;
    public String tag;
    public String content;
    public long time;

    public PushMessage() {
    }

    public static PushMessage fromJson(JSONObject json) {
        PushMessage message = new PushMessage();
        // The keys "msgid" and "addtime" feed msgId and time. optLong gives 0 when a key is absent
        // or not a number.
        message.msgId = json.optLong("msgid");
        // optString gives "" for a missing key, so after fromJson the tag and content are not
        // null.
        message.tag = json.optString("tag");
        message.content = json.optString("content");
        message.time = json.optLong("addtime");
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (long, string, string, long) must match the read order in
        // createFromParcel; changing one without the other misreads every later field.
        dest.writeLong(msgId);
        dest.writeString(tag);
        dest.writeString(content);
        dest.writeLong(time);
    }

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            PushMessage message = new PushMessage();
            message.msgId = in.readLong();
            message.tag = in.readString();
            message.content = in.readString();
            message.time = in.readLong();
            return message;
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };

    @Override
    public String toString() {
        // time is left out of the text.
        return "PushMessage{" + msgId + ", " + tag + ", " + content + '}';
    }
}
