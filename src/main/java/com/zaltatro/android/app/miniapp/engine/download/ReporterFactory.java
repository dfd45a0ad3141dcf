/*
 * Picks how download steps are reported: online callers get a reporter that forwards to the
 * ApmReporter2 singleton, and everyone else gets one that does nothing. Every reporter works in
 * three steps: begin opens an event under a key, report adds a step's parameters, and finish ends
 * it. ApmReporter keeps the key from begin and reuses it for the later calls, so begin must come
 * first. The default methods take two other ApmError types and the web page method names, and
 * route them to those same three steps.
 */
package com.zaltatro.android.app.miniapp.engine.download;

import com.zaltatro.common.apm.report.ApmReporter2;
import com.zaltatro.common.apm.report.model.ApmError;

public class ReporterFactory {
    public static Reporter create(boolean isOnline) {
        return isOnline ? new ApmReporter() : new NoopReporter();
    }

    public interface Reporter {
        void begin(String key);

        void report(boolean state, String position, String hash, String para, ApmError errState);

        void finish();

        /** A step's result with the error under the name the package loader uses. */
        default void report(boolean state, String position, String hash, String para,
                            com.zaltatro.common.apm.report.data.ApmError errState) {
            // Null or an ApmError of the model type is passed on as is; anything else is rebuilt
            // from only its error type, error code and position.
            report(state, position, hash, para, errState instanceof ApmError || errState == null ? (ApmError) errState
                    : new ApmError(errState.getErrorType(), errState.getErrorCode(), errState.getPosition()));
        }

        /** The same steps under the names the web pages use: the event's key, its result, and sending it. */
        default void setEventId(String key) {
            begin(key);
        }

        default void setResult(boolean state, String position, String hash, String para,
                               com.zaltatro.common.apm.report.error.ApmError errState) {
            report(state, position, hash, para, errState instanceof ApmError || errState == null ? (ApmError) errState
                    : new ApmError(errState.getErrorType(), errState.getErrorCode(), errState.getPosition()));
        }

        default void send() {
            finish();
        }
    }

    static class NoopReporter implements Reporter {

        @Override
        public void begin(String key) {

        }

        @Override
        public void report(boolean state, String position, String hash, String para, ApmError errState) {

        }

        @Override
        public void finish() {

        }
    }

    static class ApmReporter implements Reporter {

        private final ApmReporter2 apmReporter = ApmReporter2.getInstance();
        /**
         * Set by begin and reused by report and finish; it stays null until begin has run.
         */
        private String reportKey;

        @Override
        public void begin(String key) {
            this.reportKey = key;
            apmReporter.start(key);
        }

        @Override
        public void report(boolean state, String position, String hash, String para, ApmError errState) {
            // State is written as "1" or "0". On failure te, fs and position are added, so
            // errState must not be null then; para and hash are added in both cases.
            apmReporter.addParam(reportKey, "state", state ? "1" : "0");
            if (!state) {
                apmReporter.addParam(reportKey, "te", errState.getTe());
                apmReporter.addParam(reportKey, "fs", errState.getFs());
                apmReporter.addParam(reportKey, "position", position);
            }
            apmReporter.addParam(reportKey, "para", para);
            apmReporter.addParam(reportKey, "hash", hash);
        }

        @Override
        public void finish() {
            // Ends the event opened by the most recent begin on this reporter.
            apmReporter.end(reportKey);
        }
    }
}
