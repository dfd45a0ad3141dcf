package com.zaltatro.android.aiRead.entity;

/** The AI radio service's answer to an opus collection query. */
public class AIOpusCollectionModel {
}
