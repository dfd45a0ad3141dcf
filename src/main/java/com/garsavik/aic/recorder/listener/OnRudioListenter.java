/*
 * Delivers three result strings on success, or a failure message.
 */
package com.garsavik.aic.recorder.listener;

public interface OnRudioListenter {
    void onResult(String rudioId, String audioPath, String checkId);
    void onFailed(String msg);
}
