package com.zaltatro.android.voicehelper.dingdang.model;

/** The speech service's spoken form of a reply: the audio, in base64. */
public class TtsResult {
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public static class Payload {
        private String speechBase64;

        public String getSpeechBase64() {
            return speechBase64;
        }
    }

    @Override
    public String toString() {
        return "TtsResult{speech=" + (payload == null || payload.speechBase64 == null ? 0 : payload.speechBase64.length()) + " chars}";
    }
}
