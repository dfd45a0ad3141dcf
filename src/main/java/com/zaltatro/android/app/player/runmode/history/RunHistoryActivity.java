/*
 * Shows a single text view with a placeholder, then fetches the run history overview off the main
 * thread. It replaces the text with the total distance or a failure message. The subscription is
 * kept so that onDestroy can cancel it.
 */
package com.zaltatro.android.app.player.runmode.history;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zaltatro.android.netmusic.radio.protocol.RunHistoryOveriew;
import com.zaltatro.android.netmusic.radio.request.RunHistoryRequest;

import java.util.Locale;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** The user's run record: the distance of all runs, as the run history service sums it. */
public class RunHistoryActivity extends Activity {
    private TextView distanceText;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("跑步记录");
        distanceText = new TextView(this);
        distanceText.setPadding(48, 48, 48, 48);
        distanceText.setText("暂无跑步记录");
        setContentView(distanceText);
        // The request runs on the io scheduler, and both callbacks arrive on the main thread,
        // where the text view may be changed.
        subscription = new RunHistoryRequest().requestOverview()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RunHistoryOveriew>() {
                    @Override
                    public void call(RunHistoryOveriew overview) {
                        // Any status other than 1, missing data or a zero distance leaves the
                        // placeholder text in place.
                        if (overview != null && overview.getStatus() == 1 && overview.getData() != null
                                && overview.getData().getAll_distance() > 0) {
                            // The distance is divided by 1000 and shown with two decimals and a
                            // dot as separator under Locale.US, so 12345 gives 12.35.
                            distanceText.setText(String.format(Locale.US, "累计跑步 %.2f 公里",
                                    overview.getData().getAll_distance() / 1000f));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        distanceText.setText("跑步记录加载失败");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a late reply from writing into the destroyed activity's view.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
