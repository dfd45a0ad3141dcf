package com.zaltatro.android.aiRead.detailpage.entity;

/** The AI radio service's answer to a radio's opus list query. */
public class AIRadioOpusListModel {
}
