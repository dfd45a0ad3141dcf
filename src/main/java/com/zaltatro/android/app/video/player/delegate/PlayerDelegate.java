package com.zaltatro.android.app.video.player.delegate;

import android.app.Activity;
import android.content.Intent;

import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.fanxing.entity.VideoQuestion;

import java.util.ArrayList;

/**
 * Shows the questions of a video in the question dialog and keeps them for it: the dialog reads
 * them through getQuestions() and registers itself while it is open.
 */
public class PlayerDelegate {

    static final String DIALOG_CLASS = "com.zaltatro.android.app.video.question.MultiQuestionDialog";

    private static ArrayList<VideoQuestion> questions;
    private static String showingOpusId;
    private static Activity dialog;

    /** The single question first, then the list, for the given opus. */
    private static void collect(OpusInfo opusInfo) {
        ArrayList<VideoQuestion> all = new ArrayList<>();
        if (opusInfo.question != null) {
            all.add(opusInfo.question);
        }
        if (opusInfo.questions != null) {
            all.addAll(opusInfo.questions);
        }
        questions = all;
        showingOpusId = opusInfo.id;
    }

    public static void show(Activity activity, OpusInfo opusInfo) {
        collect(opusInfo);
        Intent intent = new Intent();
        intent.setClassName(activity, DIALOG_CLASS);
        intent.putExtra("video_id", opusInfo.id);
        activity.startActivity(intent);
    }

    /** New data of the opus that the open dialog shows: the dialog is rebuilt with them. */
    public static void update(OpusInfo opusInfo) {
        collect(opusInfo);
        if (isShowing()) {
            dialog.recreate();
        }
    }

    public static boolean isShowing() {
        return dialog != null && !dialog.isFinishing();
    }

    public static String getShowingOpusId() {
        return showingOpusId;
    }

    public static ArrayList<VideoQuestion> getQuestions() {
        return questions;
    }

    public static ArrayList<VideoQuestion> getQuestionList() {
        return questions == null ? new ArrayList<VideoQuestion>() : questions;
    }

    public static void register(Activity questionDialog) {
        dialog = questionDialog;
    }

    public static void unregister() {
        dialog = null;
    }
}
