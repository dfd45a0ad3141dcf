/*
 * Describes the dynamic that a tap refers to: object id, kind, user, time, song hash and picture,
 * plus a title, a key and a link. It moves this data three ways. fromJson builds it from a JSON
 * object and a separate id string, toJson wraps part of it under msginfo, and the Parcelable
 * methods carry it between components. toJson writes the keys that fromJson reads, so the seven
 * fields it covers survive a round trip.
 */
package com.zaltatro.android.musiccircle.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zaltatro.common.utils.KGLog;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicParam implements Parcelable {

    public long objectId;
    /**
     * Defaults to TYPE_MUSIC; the seven-argument constructor leaves it there, and fromJson gives
     * the same 0 when the type key is missing.
     */
    public int type = TYPE_MUSIC;
    public int dynamicType;

    //   "type": 0, //参数0：你可能爱听 （听歌不能分享）  参数1：点击听听他   参数2：点击看看他
    public int mylikeListId; //可能你爱听
    public long dynamic_userid; //酷狗用户id
    public long collectTime; //点击的时间戳
    public String hash;
    public String songPic;

    public String title;
    public int uniq_key;
    public String url;
    public String object_pic;

    public static final int TYPE_MUSIC = 0;

    public static final int TYPE_ARTICLE = 1;

    public static final int TYPE_VIDEO = 2;


    public DynamicParam() {
    }

    public DynamicParam(long objectId, int dynamic_type, long dynamic_userid,long collect_time,String hash,String pic,int listId) {
        this.objectId = objectId;
        this.dynamicType = dynamic_type;
        this.dynamic_userid = dynamic_userid;
        this.collectTime = collect_time;
        this.hash = hash;
        this.songPic = pic;
        this.mylikeListId = listId;
    }

    public static DynamicParam fromJson(JSONObject jsonObject,String objectId) {
        DynamicParam dynamicParam = new DynamicParam();
        // The id is parsed only when it is non-empty and made of digits alone: "12345" becomes
        // 12345, while "-5", "12a" or null give 0.
        dynamicParam.objectId = !TextUtils.isEmpty(objectId) && TextUtils.isDigitsOnly(objectId) ? Long.parseLong(objectId) : 0;
        // optInt, optLong and optString fall back to 0 or an empty string for missing keys, so
        // absent fields never throw; a null jsonObject does.
        dynamicParam.type = jsonObject.optInt("type");
        dynamicParam.dynamicType = jsonObject.optInt("dynamic_type");
        dynamicParam.mylikeListId = jsonObject.optInt("mylike_listid");
        dynamicParam.dynamic_userid = jsonObject.optLong("dynamic_userid");
        dynamicParam.collectTime = jsonObject.optLong("collect_time");
        dynamicParam.hash = jsonObject.optString("hash");
        dynamicParam.songPic = jsonObject.optString("songpic");
        dynamicParam.uniq_key = jsonObject.optInt("uniq_key");
        dynamicParam.title = jsonObject.optString("title");
        dynamicParam.url = jsonObject.optString("url");
        dynamicParam.object_pic = jsonObject.optString("object_pic");
        return dynamicParam;
    }


    /**
     * Builds {"msginfo": {...}} with type, dynamic_type, mylike_listid, dynamic_userid,
     * collect_time, hash and songpic; a null hash or songPic leaves its key out, because
     * JSONObject.put with null removes the mapping.
     */
    public JSONObject toJson () {
        JSONObject mainObject = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("dynamic_type", dynamicType);
            jsonObject.put("mylike_listid", mylikeListId);
            jsonObject.put("dynamic_userid", dynamic_userid);
            jsonObject.put("collect_time", collectTime);
            jsonObject.put("hash", hash);
            jsonObject.put("songpic", songPic);

            mainObject.put("msginfo",jsonObject);
        } catch (JSONException e) {
            KGLog.e(e);
        }
        return mainObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeLong(this.objectId);
        dest.writeInt(this.dynamicType);
        dest.writeInt(this.mylikeListId);
        dest.writeLong(this.dynamic_userid);
        dest.writeLong(this.collectTime);
        dest.writeString(this.hash);
        dest.writeString(this.songPic);
        dest.writeString(this.title);
        dest.writeInt(this.uniq_key);
        dest.writeString(this.url);
    }

    protected DynamicParam(Parcel in) {
        this.type = in.readInt();
        this.objectId = in.readLong();
        this.dynamicType = in.readInt();
        this.mylikeListId = in.readInt();
        this.dynamic_userid = in.readLong();
        this.collectTime = in.readLong();
        this.hash = in.readString();
        this.songPic = in.readString();
        this.title = in.readString();
        this.uniq_key = in.readInt();
        this.url = in.readString();
    }

    public static final Creator<DynamicParam> CREATOR = new Creator<DynamicParam>() {
        @Override
        public DynamicParam createFromParcel(Parcel source) {
            return new DynamicParam(source);
        }

        @Override
        public DynamicParam[] newArray(int size) {
            return new DynamicParam[size];
        }
    };
}
