/*
 * Creates an AI radio from a title the user types and hands the new radio to the rest of the app
 * over EventBus. The click handler checks for a title and a network connection, then create posts
 * the user id and title and parses the JSON answer into Result with Gson. A loading dialog covers
 * the request and is hidden on every outcome; only a status of 1 posts the selection and closes
 * the page.
 */
package com.zaltatro.android.audiobook.aireadradio;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.zaltatro.android.aiRead.event.RadioSelectEvent;
import com.zaltatro.android.audiobook.common.AudioBookConstants;
import com.zaltatro.android.child.R;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.ToastUtils;

import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** Makes a new AI radio for the signed-in user from its title; the made radio is picked for the opus being made. */
public class AIReadRadioMakeFragment extends CheckNetBaseFragment {
    static final String URL = "https://airadio.musicapp.example/v1/radio/create";

    /** The service's answer: status 1 with the new radio's id. */
    static class Result {
        /**
         * Filled by Gson from the answer's "status" field; only 1 counts as created, and a missing
         * field leaves 0.
         */
        int status;
        /**
         * Read from the answer's "radio_id" field and passed on in the selection event.
         */
        String radio_id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ai_radio_make, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final EditText titleView = (EditText) view.findViewById(R.id.ai_radio_make_title);
        view.findViewById(R.id.ai_radio_make_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = titleView.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.show(getContext(), "请填写电台名称");
                } else if (checkNetwork(true)) {
                    create(title);
                }
            }
        });
    }

    private void create(final String title) {
        // Shown before the request starts and hidden first thing in both the result and error
        // callbacks.
        showLoadingDialog();
        Observable.fromCallable(new Callable<Result>() {
            @Override
            public Result call() throws Exception {
                FormBody body = new FormBody.Builder().add("userid", String.valueOf(EnvironmentHelper.getUserId()))
                        .add("title", title).build();
                try (Response response = new OkHttpClient().newCall(new Request.Builder()
                        .url(ApiUrls.toServer(URL)).post(body).build()).execute()) {
                    // A response without a body yields a null Result, which the callback treats as
                    // a failure.
                    return response.body() == null ? null : new Gson().fromJson(response.body().string(), Result.class);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Result>() {
            @Override
            public void call(Result result) {
                hideLoadingDialog();
                if (result != null && result.status == 1) {
                    // Posts the new radio as type TYPE_RADIO with its id and the typed title, then
                    // closes the page.
                    EventBus.getDefault().post(new RadioSelectEvent(AudioBookConstants.TYPE_RADIO, result.radio_id, title));
                    finish();
                } else {
                    ToastUtils.show(getContext(), "电台创建失败，请稍后再试");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Request or parsing exceptions take the same failure path as a bad status.
                hideLoadingDialog();
                ToastUtils.show(getContext(), "电台创建失败，请稍后再试");
            }
        });
    }
}
