package com.zaltatro.android.child;

/**
 * Posted when the user, on the voice diary's publish page, chooses to record again: the record
 * page drops its take.
 */
public class ReRecordEvent {
}
