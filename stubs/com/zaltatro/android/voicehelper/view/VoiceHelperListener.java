/*
 * Stand-in for the speech SDK's recognition listener (see VoiceHelperManager): callers only
 * detach it, and the stand-in reports through RecognizeResultEvent instead.
 */
package com.zaltatro.android.voicehelper.view;

public interface VoiceHelperListener {
}
