package com.zaltatro.android.child.task.entity;

/** A kids' task to report: its type (18: a pushed message read) and the item's id. */
public class ChildTaskInfo {
    private int type;
    private String id;

    public ChildTaskInfo setType(int type) {
        this.type = type;
        return this;
    }

    public ChildTaskInfo setId(String id) {
        this.id = id;
        return this;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
