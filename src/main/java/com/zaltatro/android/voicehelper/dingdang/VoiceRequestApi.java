/*
 * Talks to the speech service through post, which sends a request, rejects a non-2xx reply with an
 * IOException and maps the JSON body with Gson using underscore naming. recognize builds a URL
 * that carries the session, offset, finish, round and format values, then posts raw audio bytes;
 * requestTts posts the text as a form. Both are deferred Observables, so work starts on
 * subscription and a thrown IOException reaches the subscriber's onError.
 */
package com.zaltatro.android.voicehelper.dingdang;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zaltatro.android.voicehelper.dingdang.model.DDVoiceMeta;
import com.zaltatro.android.voicehelper.dingdang.model.TtsResult;
import com.zaltatro.android.voicehelper.dingdang.model.VoiceResult;
import com.zaltatro.common.network.ApiUrls;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;

/**
 * The speech service: recognize sends a piece of recorded speech (the first opens a session, the
 * last says the speech is over) and answers the text so far; requestTts answers a reply's spoken
 * form. A failed call ends its observable with the error.
 */
public class VoiceRequestApi {
    static final String ASR_URL = "https://voice.child.example/v1/asr";
    static final String TTS_URL = "https://voice.child.example/v1/tts";
    private static final VoiceRequestApi INSTANCE = new VoiceRequestApi();

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Underscore naming maps JSON "session_id" to sessionId, "final_result" to finalResult and
     * "speech_base64" to speechBase64.
     */
    private final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    public static VoiceRequestApi getInstance() {
        return INSTANCE;
    }

    public Observable<VoiceResult> recognize(final DDVoiceMeta meta, final boolean multiRound, final boolean finished,
                                             final byte[] audio, final String sessionId, final int offset) {
        return Observable.fromCallable(new Callable<VoiceResult>() {
            @Override
            public VoiceResult call() throws IOException {
                // A null session id is sent as an empty value; a null meta falls back to pcm at
                // 16000 Hz, the same values as the DDVoiceMeta defaults.
                HttpUrl url = HttpUrl.parse(ApiUrls.toServer(ASR_URL)).newBuilder()
                        .addQueryParameter("session_id", sessionId == null ? "" : sessionId)
                        .addQueryParameter("offset", String.valueOf(offset))
                        .addQueryParameter("finish", finished ? "1" : "0")
                        .addQueryParameter("multi_round", multiRound ? "1" : "0")
                        .addQueryParameter("format", meta == null ? "pcm" : meta.format)
                        .addQueryParameter("rate", String.valueOf(meta == null ? 16000 : meta.sampleRate))
                        .build();
                // A null audio sends an empty body, e.g. a last call with finish=1 and no new
                // speech.
                RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"),
                        audio == null ? new byte[0] : audio);
                return post(url.toString(), body, VoiceResult.class);
            }
        });
    }

    public Observable<TtsResult> requestTts(final String text) {
        return Observable.fromCallable(new Callable<TtsResult>() {
            @Override
            public TtsResult call() throws IOException {
                // The text is sent form-encoded in a field named "text".
                return post(ApiUrls.toServer(TTS_URL), new FormBody.Builder().add("text", text).build(), TtsResult.class);
            }
        });
    }

    private <T> T post(String url, RequestBody body, Class<T> type) throws IOException {
        // Try-with-resources closes the response on success and failure alike; Gson returns null
        // for an empty body.
        try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("speech service: " + response.code());
            }
            return gson.fromJson(response.body().string(), type);
        }
    }
}
