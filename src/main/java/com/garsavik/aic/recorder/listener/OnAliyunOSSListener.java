/*
 * Reports an upload's resulting remote URL and local path, or a failure message.
 */
package com.garsavik.aic.recorder.listener;

public interface OnAliyunOSSListener {
    void uploadSuccess(String ossUrl, String localPath);
    void uploadFailed(String msg);
}
