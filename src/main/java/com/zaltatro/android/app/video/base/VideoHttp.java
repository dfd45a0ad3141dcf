package com.zaltatro.android.app.video.base;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The kids pages' requests: each wraps one Retrofit call, so a page can send it, wait for it or
 * cancel it.
 */
public class VideoHttp {

    public static class Request<T> {

        private final Call<T> call;

        public Request(Call<T> call) {
            this.call = call;
        }

        /** Sends the request; the callback hears the reply on the main thread. */
        public void enqueue(Callback<T> callback) {
            call.enqueue(callback);
        }

        /** Runs the request on this thread and hands the reply or the failure to the callback. */
        public void execute(Callback<T> callback) {
            Response<T> response;
            try {
                response = call.execute();
            } catch (IOException e) {
                callback.onFailure(call, e);
                return;
            }
            callback.onResponse(call, response);
        }

        /** Runs the request on this thread: the reply's body, null for an HTTP error. */
        public T execute() throws IOException {
            return call.execute().body();
        }

        public void cancel() {
            call.cancel();
        }
    }
}
