/*
 * Starts speech recognition on the voice-answer holder once audio-recording permission is granted;
 * the token and permission list passed in are not used.
 */
package com.zaltatro.android.app.video.question.viewholder.question;

import com.zaltatro.common.permission.GrantAction;

import java.util.List;

class PermissionGrantedAction implements GrantAction {

    private VoiceAnswerViewHolder holder;

    PermissionGrantedAction(VoiceAnswerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onTokenAction(String token, Object o) {
        startRecognition(token, (List<String>) o);
    }

    public void startRecognition(String token, List<String> permissions) {
        holder.startListening();
    }
}
