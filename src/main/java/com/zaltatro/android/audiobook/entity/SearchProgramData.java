package com.zaltatro.android.audiobook.entity;

/** The AI radio service's answer to a program search. */
public class SearchProgramData {
}
