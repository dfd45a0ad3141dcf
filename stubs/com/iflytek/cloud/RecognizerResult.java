/*
 * Stand-in for a speech recognition SDK (com.iflytek.cloud), which no registry serves; its cloud
 * engine can't be had here. The recognizer starts, reports that no engine is present, and
 * never hears anything.
 */
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
