package com.zaltatro.common.useraccount.app;

/** Posted when the user signed in from the first-run page, so that the pages waiting on it go on. */
public class CommentController {
}
