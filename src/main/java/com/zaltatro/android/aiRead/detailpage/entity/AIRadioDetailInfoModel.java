package com.zaltatro.android.aiRead.detailpage.entity;

/** The AI radio service's answer to a radio's detail query. */
public class AIRadioDetailInfoModel {
}
