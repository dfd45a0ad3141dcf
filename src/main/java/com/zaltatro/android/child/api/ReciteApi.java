package com.zaltatro.android.child.api;

import com.google.gson.Gson;

import okhttp3.ResponseBody;
import retrofit2.Response;
import rx.Observable;
import rx.functions.Func1;

/** The kids' recite pages' requests, read into their answers. */
public class ReciteApi {

    /** The logged-in user's baby information (ChildApi's request), read from the answer's body. */
    public static Observable<BabyInfoResponse> getBabyInfo() {
        return ChildApi.getBabyInfo().map(new Func1<Response<ResponseBody>, BabyInfoResponse>() {
            @Override
            public BabyInfoResponse call(Response<ResponseBody> response) {
                try {
                    return response.body() == null ? null
                            : new Gson().fromJson(response.body().string(), BabyInfoResponse.class);
                } catch (java.io.IOException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
