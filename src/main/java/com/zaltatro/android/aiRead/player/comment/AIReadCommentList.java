package com.zaltatro.android.aiRead.player.comment;

/** The comment list of one opus page, kept by the player service while the page stands. */
public class AIReadCommentList {
}
