package com.zaltatro.android.aiRead.entity;

/** The AI radio service's answer to a change of an opus, a collection, a list or a report. */
public class ModifyOpusCommModel {
}
