package com.zaltatro.common.location;

/** The controller a dialog's gray state starts and stops with (DialogListener.onStartGray, onStopGray). */
public class CommentControllerImpl extends CommentController {
}
