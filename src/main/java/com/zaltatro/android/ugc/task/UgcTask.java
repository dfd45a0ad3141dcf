package com.zaltatro.android.ugc.task;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zaltatro.android.ugc.db.UgcTaskDb;
import com.zaltatro.common.environment.EnvironmentHelper;

import java.lang.reflect.Type;

/**
 * One UGC upload task of the current user: what it uploads (its content, kept as JSON in the task table), its state,
 * progress and last error, and the server id of the upload it replaces (oldId, 0 for a new one). The task crosses to
 * the playback service as its table row, and UgcTaskDb builds the task of its type back from the row.
 */
public abstract class UgcTask<T> implements Parcelable {

    private static final Gson GSON = new Gson();

    private long id;
    private String user;
    private int state;
    private String message;
    private int errorCode;
    private int createTime;
    private int progress;
    private long oldId;
    private final UgcTaskType type;
    protected T content;

    protected UgcTask(UgcTaskType type, T content) {
        this.type = type;
        this.content = content;
        this.user = String.valueOf(EnvironmentHelper.getUserId());
        this.createTime = (int) (System.currentTimeMillis() / 1000);
    }

    protected UgcTask(UgcTaskType type, ContentValues cv, Type contentType) {
        this.type = type;
        Integer rowId = cv.getAsInteger("");
        id = rowId == null ? 0 : rowId;
        user = cv.getAsString("user");
        state = intOf(cv, "state");
        message = cv.getAsString("message");
        errorCode = intOf(cv, "error_code");
        createTime = intOf(cv, "create_time");
        progress = intOf(cv, "progress");
        oldId = intOf(cv, "old_server_id");
        String json = cv.getAsString("content");
        content = json == null ? null : GSON.<T>fromJson(json, contentType);
    }

    private static int intOf(ContentValues cv, String key) {
        Integer value = cv.getAsInteger(key);
        return value == null ? 0 : value;
    }

    /** The task's row of the task table. */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("user", user);
        cv.put("state", state);
        cv.put("message", message);
        cv.put("error_code", errorCode);
        cv.put("content", content == null ? null : GSON.toJson(content));
        cv.put("create_time", createTime);
        cv.put("type", type.getValue());
        cv.put("progress", progress);
        cv.put("old_server_id", oldId);
        return cv;
    }

    public UgcTaskType getType() {
        return type;
    }

    /** When the task was made, in seconds. */
    public int getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public void setOldId(long oldId) {
        this.oldId = oldId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        toContentValues().writeToParcel(dest, flags);
    }

    public static final Creator<UgcTask> CREATOR = new Creator<UgcTask>() {
        @Override
        public UgcTask createFromParcel(Parcel source) {
            return UgcTaskDb.createTask(ContentValues.CREATOR.createFromParcel(source));
        }

        @Override
        public UgcTask[] newArray(int size) {
            return new UgcTask[size];
        }
    };
}
