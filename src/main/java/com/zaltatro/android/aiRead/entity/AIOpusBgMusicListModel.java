package com.zaltatro.android.aiRead.entity;

/** The AI radio service's answer to the background music list query. */
public class AIOpusBgMusicListModel {
}
