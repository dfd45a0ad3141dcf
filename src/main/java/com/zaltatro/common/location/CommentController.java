package com.zaltatro.common.location;

/** The controller a docile dialog starts with (DialogListener.onStartDocile). */
public class CommentController {
}
