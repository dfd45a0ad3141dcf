/*
 * Stand-in for a speech recognition SDK (com.iflytek.cloud), which no registry serves; its cloud
 * engine can't be had here. The recognizer starts, reports that no engine is present, and
 * never hears anything.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
