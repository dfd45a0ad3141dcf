package com.zaltatro.android.app.common.comment.entity;

/** The extra data a comment request may carry for the comment service (none here). */
public class CmmExtData {
}
