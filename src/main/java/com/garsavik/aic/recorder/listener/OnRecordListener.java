/*
 * Reports a recording failure with a single message string.
 */
package com.garsavik.aic.recorder.listener;

public interface OnRecordListener {

    void onFailed(String msg);

}
