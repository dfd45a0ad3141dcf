package com.zaltatro.android.voicehelper.dingdang.model;

/** The speech service's answer to a piece of speech: the session it opened, and the text so far. */
public class VoiceResult {
    private Header header;
    private Payload payload;

    public Header getHeader() {
        return header;
    }

    public Payload getPayload() {
        return payload;
    }

    public static class Header {
        private Session session;

        public Session getSession() {
            return session;
        }
    }

    public static class Session {
        private String sessionId;

        public String getSessionId() {
            return sessionId;
        }
    }

    public static class Payload {
        private int code;
        private String result;
        private boolean finalResult;

        /** The service could not take the speech (a code other than 0). */
        public boolean isFailed() {
            return code != 0;
        }

        public String getResult() {
            return result;
        }

        public boolean isFinalResult() {
            return finalResult;
        }
    }

    @Override
    public String toString() {
        return "VoiceResult{session=" + (header == null || header.session == null ? null : header.session.sessionId)
                + ", result=" + (payload == null ? null : payload.result)
                + ", final=" + (payload != null && payload.finalResult) + "}";
    }
}
