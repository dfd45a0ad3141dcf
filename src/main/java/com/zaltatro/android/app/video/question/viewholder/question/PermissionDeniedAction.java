/*
 * Reacts to a refused audio-recording permission by showing a toast and returning the voice-answer
 * holder to idle, so the mic can be tapped again.
 */
package com.zaltatro.android.app.video.question.viewholder.question;

import android.content.Context;

import com.zaltatro.common.permission.Action;
import com.zaltatro.fanxing.core.common.toast.FanxingToast;

import java.util.List;

class PermissionDeniedAction implements Action {
    private VoiceAnswerViewHolder holder;

    private Context context;

    PermissionDeniedAction(VoiceAnswerViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onAction(Object o) {
        onPermissionDenied((List<String>) o);
    }

    public void onPermissionDenied(List<String> permissions) {
        FanxingToast.show(context, "不允许录制音频，乐乐童谣听不到你的答案哦");
        // Resets the mic and animations in case an earlier attempt left them active.
        holder.micButton.setEnabled(true);
        holder.stopAnimations();
    }
}
