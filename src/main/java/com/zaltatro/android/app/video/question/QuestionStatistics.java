/*
 * Sends one question-click trace with svar1 set to 语音答对, marking a right answer given by voice.
 * AnswerTracker sends the same event with 答对.
 */
package com.zaltatro.android.app.video.question;

import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.statistics.trace.StatisticsReporter;

/** Counts a question answered right by voice. */
public class QuestionStatistics {

    public static void report() {
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.QUESTION_CLICK).addParam("svar1", "语音答对"));
    }
}
