package com.zaltatro.shortvideo.upload;

/**
 * Posted on the event bus when a short video finished uploading, so the user's works are read
 * again.
 */
public class UploadVideoSuccessEvent {
}
