/*
 * Lets the user send a written reason for reporting an item to the AI radio service. The click
 * handler rejects an empty reason, then send posts a form with the report type, item id, reason
 * and user id. The request runs on an IO thread and its outcome is shown on the main thread,
 * closing the page only on success.
 */
package com.zaltatro.android.audiobook.aireadradio;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.ToastUtils;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The AI radio's report page: the user writes why an opus (key.ai.report.type 2, key.ai.product.id) or a radio is
 * reported, and sends it; the page closes when the service has it.
 */
public class AIRadioReportFragment extends DelegateFragment {
    /**
     * Passed through ApiUrls.toServer before each request, never used as it stands.
     */
    static final String URL = "https://airadio.musicapp.example/v1/report";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ai_radio_report, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final EditText reasonView = (EditText) view.findViewById(R.id.ai_radio_report_reason);
        view.findViewById(R.id.ai_radio_report_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = reasonView.getText().toString().trim();
                // The reason is trimmed first, so text of only spaces is rejected with a toast and
                // nothing is sent.
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.show(getContext(), "请填写举报原因");
                    return;
                }
                send(reason);
            }
        });
    }

    private void send(final String reason) {
        // Without arguments an empty Bundle stands in, so getInt gives 0 for the type.
        final Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // The callable runs on the IO scheduler when subscribed, and both callbacks below run on
        // the main thread.
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                FormBody body = new FormBody.Builder()
                        .add("type", String.valueOf(args.getInt("key.ai.report.type")))
                        .add("id", String.valueOf(args.getString("key.ai.product.id")))
                        .add("reason", reason)
                        .add("userid", String.valueOf(EnvironmentHelper.getUserId())).build();
                Request request = new Request.Builder().url(ApiUrls.toServer(URL)).post(body).build();
                // The response is closed by try-with-resources; success means an HTTP status from
                // 200 to 299, and the body is not read.
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    return response.isSuccessful();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean ok) {
                // A failed status keeps the page open so the user can send again.
                ToastUtils.show(getContext(), ok ? "举报成功" : "举报失败，请稍后再试");
                if (ok) {
                    finish();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Network errors and exceptions from building the request end here with the same
                // failure toast.
                ToastUtils.show(getContext(), "举报失败，请稍后再试");
            }
        });
    }
}
