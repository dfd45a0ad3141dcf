package com.zaltatro.common.fxdialog.event;

/** A follow change delivered late (sticky): handled as the follow change it carries. */
public class DelayEvent extends CommentController {

}
