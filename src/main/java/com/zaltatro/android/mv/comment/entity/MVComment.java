package com.zaltatro.android.mv.comment.entity;

/** A comment on an MV: its id. */
public class MVComment {
    public String id;
}
