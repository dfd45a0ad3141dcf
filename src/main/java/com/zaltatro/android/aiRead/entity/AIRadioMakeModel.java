package com.zaltatro.android.aiRead.entity;

/** The AI radio service's answer to a request to make a radio. */
public class AIRadioMakeModel {
}
