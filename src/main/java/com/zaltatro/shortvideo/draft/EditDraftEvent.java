package com.zaltatro.shortvideo.draft;

/**
 * Posted on the event bus when the user's short-video drafts were changed, so their count is read
 * again.
 */
public class EditDraftEvent {
}
