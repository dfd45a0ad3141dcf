/*
 * Passes video question data and the active question controller between screens through static
 * fields shared by the whole process. Both prepareQuestions and showQuestions gather the opus's
 * single question followed by its question list, then store the list with the video id.
 * prepareQuestions then reloads any registered controller, while showQuestions starts the question
 * dialog activity. The intent carries only the video id, so the list itself is available through
 * getQuestions. A controller registers with setController and unregisters with clearController.
 */
package com.zaltatro.android.app.video.player.delegate;

import android.app.Activity;
import android.content.Intent;

import com.zaltatro.android.app.video.question.MultiQuestionDialog;
import com.zaltatro.android.app.video.question.QuestionDialogController;
import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.fanxing.entity.VideoQuestion;

import java.util.ArrayList;

/**
 * 视频问答辅助类
 * 管理问答数据的传递和控制器的关联
 */
public class VideoQuestionHelper {
    
    private static ArrayList<VideoQuestion> questionList;
    private static String videoId;
    private static QuestionDialogController activeController;
    
    /**
     * 设置当前活动的问答控制器
     */
    public static void setController(QuestionDialogController controller) {
        activeController = controller;
    }
    
    /**
     * 清除控制器引用
     */
    public static void clearController() {
        activeController = null;
    }
    
    /**
     * 检查是否有待处理的问答
     */
    public static boolean hasPendingQuestion() {
        // True only while a controller is registered and reports that it has not finished; false
        // after clearController.
        return activeController != null && !activeController.isFinished();
    }
    
    /**
     * 获取问题列表数据
     */
    public static ArrayList<VideoQuestion> getQuestions() {
        return questionList;
    }
    
    /**
     * 获取视频ID
     */
    public static String getVideoId() {
        return videoId;
    }

    /**
     * 更新问答数据并通知当前控制器
     */
    public static void prepareQuestions(OpusInfo opusInfo) {
        // 收集所有需要显示的问题
        ArrayList<VideoQuestion> allQuestions = new ArrayList<>();
        
        // The single question comes first, then the list; if both are null, the stored list is
        // empty, not null.
        if (opusInfo.question != null) {
            allQuestions.add(opusInfo.question);
        }
        
        if (opusInfo.questions != null) {
            allQuestions.addAll(opusInfo.questions);
        }
        
        questionList = allQuestions;
        videoId = opusInfo.id;
        
        // Read once into a local so the null check and the reload use the same reference.
        QuestionDialogController currentController = activeController;
        if (currentController != null) {
            currentController.reload();
        }
    }

    /**
     * 显示问答对话框
     * 处理数据传递和Activity跳转
     */
    public static void showQuestions(Activity activity, OpusInfo opusInfo) {
        // 收集所有需要显示的问题
        ArrayList<VideoQuestion> allQuestions = new ArrayList<>();
        
        if (opusInfo.question != null) {
            allQuestions.add(opusInfo.question);
        }
        
        if (opusInfo.questions != null) {
            allQuestions.addAll(opusInfo.questions);
        }
        
        // 将问题数据存入静态变量
        questionList = allQuestions;
        videoId = opusInfo.id;
        
        // 创建Intent并启动问答对话框Activity
        Intent intent = new Intent(activity, MultiQuestionDialog.class);
        intent.putExtra("video_id", opusInfo.id);
        activity.startActivity(intent);
    }
}
