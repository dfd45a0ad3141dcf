/*
 * Loads the signed-in user's feedback list from the feedback service on a worker thread, then
 * turns each entry into a conversation row on the main thread. The rows live in sessions, which
 * the adapter holds and show() refills in place. An empty-state label appears whenever no row
 * results.
 */
package com.zaltatro.android.app.userfeedback.history;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.userfeedback.history.adapter.SessionListAdapter;
import com.zaltatro.android.app.userfeedback.history.entity.ListItem;
import com.zaltatro.android.app.userfeedback.history.entity.SessionItem;
import com.zaltatro.android.app.userfeedback.history.protocol.FeedbackListRequest;
import com.zaltatro.android.child.R;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The user's past feedback list; the web page opens it as an activity. Each feedback the feedback
 * service lists is a conversation, shown with the replies to it not yet read.
 */
public class FeedbackListFragment extends FragmentActivity {
    static final String LIST_URL = "https://feedback.child.example/v1/feedback/list";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * The adapter keeps this same instance, so it is cleared and refilled, never replaced.
     */
    private final List<SessionItem> sessions = new ArrayList<SessionItem>();
    private SessionListAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_list_activity);
        emptyView = (TextView) findViewById(R.id.feedback_list_empty);
        adapter = new SessionListAdapter(sessions);
        ((ListView) findViewById(R.id.feedback_list)).setAdapter(adapter);
        // The user id is added through HttpUrl's builder, so it is encoded; user 42 yields the
        // list address with "?userid=42".
        load(HttpUrl.get(ApiUrls.toServer(LIST_URL)).newBuilder()
                .addQueryParameter("userid", String.valueOf(EnvironmentHelper.getUserId())).build());
    }

    /** Asks for the list off the main thread; no answer shows an empty list. */
    private void load(final HttpUrl url) {
        // The call blocks, so it runs on its own named thread rather than the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Made before the call so the parsing below runs even when the call throws or
                // fails, with no bytes ever set.
                FeedbackListRequest request = new FeedbackListRequest();
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        // The body is read while the response is still open; try-with-resources
                        // closes it afterwards.
                        request.setContext(response.body().bytes());
                    }
                } catch (Exception e) {
                    KGLog.error(e);
                }
                final List<ListItem> items = new ArrayList<ListItem>();
                request.getResponseData(items);
                // show() touches views, so the parsed items are handed back to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(items);
                    }
                });
            }
        }, "feedback-list").start();
    }

    private void show(List<ListItem> items) {
        sessions.clear();
        for (ListItem item : items) {
            // Each entry's fid becomes the session id, its text the title and its add time the
            // shown time.
            sessions.add(new SessionItem(item.getFid(), item.getContent(), item.getAddTime()));
        }
        adapter.notifyDataSetChanged();
        // With no rows, the empty label shows; otherwise it is removed from the layout.
        emptyView.setVisibility(sessions.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
