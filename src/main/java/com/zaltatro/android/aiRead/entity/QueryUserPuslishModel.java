package com.zaltatro.android.aiRead.entity;

/** The AI radio service's answer to the query of a user's published works. */
public class QueryUserPuslishModel {
}
