package com.zaltatro.android.audiobook.entity;

/** The AI radio service's answer to the radio list query. */
public class AudioBookAIReadRadioListModel {
}
