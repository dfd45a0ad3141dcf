/*
 * Holds one floating-panel task's fields and flattens them into a Parcel and back, so an instance
 * can be passed between Android components.
 */
package com.zaltatro.android.app.floattask;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A task that the floating task panel shows: its type, state, label, description and icon.
 */
public class TaskItemEntity  implements Parcelable {
    private int taskType;
    private int taskState;
    private String label;
    private String desc;
    /**
     * Stored as a string whichever setter is used, so the int form becomes its decimal text, e.g.
     * 42 becomes "42".
     */
    private String iconId;

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /** The icon as a drawable id. */
    public void setIconId(int iconId) {
        this.iconId = String.valueOf(iconId);
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public TaskItemEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: two ints, then label, desc and
     * iconId as strings. Any new field must go in at the same place in both methods, or every
     * later field is read wrongly.
     */
    protected TaskItemEntity(Parcel in) {
        taskType = in.readInt();
        taskState = in.readInt();
        label = in.readString();
        desc = in.readString();
        iconId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(taskType);
        dest.writeInt(taskState);
        dest.writeString(label);
        dest.writeString(desc);
        dest.writeString(iconId);
    }

    /**
     * Android's Parcelable mechanism uses this to rebuild single instances through the protected
     * Parcel constructor and to make typed arrays.
     */
    public static final Creator<TaskItemEntity> CREATOR = new Creator<TaskItemEntity>() {
        @Override
        public TaskItemEntity createFromParcel(Parcel in) {
            return new TaskItemEntity(in);
        }

        @Override
        public TaskItemEntity[] newArray(int size) {
            return new TaskItemEntity[size];
        }
    };
}
