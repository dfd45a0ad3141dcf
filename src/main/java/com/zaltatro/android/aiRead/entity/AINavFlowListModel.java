package com.zaltatro.android.aiRead.entity;

/** The AI radio service's answer to the navigation flow query. */
public class AINavFlowListModel {
}
