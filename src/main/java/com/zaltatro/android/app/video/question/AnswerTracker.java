package com.zaltatro.android.app.video.question;

import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.statistics.trace.StatisticsReporter;

/** Counts a question answered right whose coin task was already done. */
public class AnswerTracker {

    public static void onCorrectAnswer() {
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.QUESTION_CLICK).addParam("svar1", "答对"));
    }
}
