package com.zaltatro.common.msgcenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One message of the message centre: its conversation tag, id, sender and owner, time, type and its JSON body
 * (message), with the states the store keeps (sent, last of its conversation, deleted, handled).
 */
public class MsgEntity implements Parcelable {

    public String tag;
    public long msgid;
    public long uid;
    public long myuid;
    public long addtime;
    public int msgtype;
    public int type;
    public int pushtype = -1;
    public long groupId;
    public int sendState;
    public boolean isLast;
    public boolean isDelete;
    public boolean isMsgDone;
    public String message;
    /** The message came with the history, not as a new one: it gets no popup. */
    public boolean oldMsg;

    public MsgEntity() {
    }

    protected MsgEntity(Parcel in) {
        tag = in.readString();
        msgid = in.readLong();
        uid = in.readLong();
        myuid = in.readLong();
        addtime = in.readLong();
        msgtype = in.readInt();
        type = in.readInt();
        pushtype = in.readInt();
        groupId = in.readLong();
        sendState = in.readInt();
        isLast = in.readInt() != 0;
        isDelete = in.readInt() != 0;
        isMsgDone = in.readInt() != 0;
        message = in.readString();
    }

    /** A message built from a pushed or fetched JSON object, owned by myuid. */
    public static MsgEntity buildFromJson(JSONObject json, long myuid, boolean isLast) {
        MsgEntity entity = new MsgEntity();
        entity.tag = json.optString("tag");
        entity.msgid = json.optLong("msgid");
        entity.uid = json.optLong("uid");
        entity.myuid = myuid;
        entity.addtime = json.optLong("addtime");
        entity.msgtype = json.optInt("msgtype");
        entity.pushtype = json.optInt("pushtype", -1);
        entity.groupId = json.optLong("groupid");
        Object body = json.opt("message");
        entity.message = body == null ? json.toString() : body.toString();
        entity.isLast = isLast;
        return entity;
    }

    /** A message with only a tag, id, time, sender, owner and body. */
    public static MsgEntity buildEmptyMsg(String tag, long msgid, long addtime, long uid, long myuid, String message) {
        MsgEntity entity = new MsgEntity();
        entity.tag = tag;
        entity.msgid = msgid;
        entity.addtime = addtime;
        entity.uid = uid;
        entity.myuid = myuid;
        entity.message = message;
        return entity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeLong(msgid);
        dest.writeLong(uid);
        dest.writeLong(myuid);
        dest.writeLong(addtime);
        dest.writeInt(msgtype);
        dest.writeInt(type);
        dest.writeInt(pushtype);
        dest.writeLong(groupId);
        dest.writeInt(sendState);
        dest.writeInt(isLast ? 1 : 0);
        dest.writeInt(isDelete ? 1 : 0);
        dest.writeInt(isMsgDone ? 1 : 0);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "MsgEntity{tag=" + tag + ", msgid=" + msgid + ", uid=" + uid + ", myuid=" + myuid + ", addtime=" + addtime
                + ", msgtype=" + msgtype + ", message=" + message + "}";
    }

    public static final Creator<MsgEntity> CREATOR = new Creator<MsgEntity>() {
        @Override
        public MsgEntity createFromParcel(Parcel in) {
            return new MsgEntity(in);
        }

        @Override
        public MsgEntity[] newArray(int size) {
            return new MsgEntity[size];
        }
    };

    /** Huawei's push carries at most this many bytes of message. */
    public static final int HW_PUSH_MAX_BYTES = 4096;

    /** Whether the message is too long for Huawei's push, so that it can't come that way. */
    public boolean isHWExceeded() {
        return message != null && message.getBytes(java.nio.charset.StandardCharsets.UTF_8).length > HW_PUSH_MAX_BYTES;
    }

    /** Whether the sender let this chat or group message notify ("notify": 0 keeps it silent). */
    public boolean canShowNotify() {
        try {
            return new org.json.JSONObject(message == null ? "" : message).optInt("notify", 1) != 0;
        } catch (org.json.JSONException e) {
            return true;
        }
    }
}
