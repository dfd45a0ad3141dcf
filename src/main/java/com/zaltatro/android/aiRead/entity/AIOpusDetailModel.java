package com.zaltatro.android.aiRead.entity;

/** The AI radio service's answer to an opus's detail query. */
public class AIOpusDetailModel {
}
