package com.zaltatro.android.audiobook.entity;

/** The AI radio service's answer to a user list query. */
public class AIReadRadioUserListBean {
}
