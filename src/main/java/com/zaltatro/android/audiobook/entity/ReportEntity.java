package com.zaltatro.android.audiobook.entity;

/** The AI radio service's answer to a report query. */
public class ReportEntity {
}
