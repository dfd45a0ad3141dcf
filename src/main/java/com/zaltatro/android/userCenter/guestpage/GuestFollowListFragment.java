/*
 * Shows, in a plain list, the nicknames of the users related to one user, whose id the arguments
 * hold under userIdKey(). onViewCreated sets the title, attaches an empty adapter and starts one
 * load. load runs on an io thread with a blocking Retrofit call, and the names replace the
 * adapter's contents on the main thread. Subclasses change what is listed by overriding
 * relation(), userIdKey() and title().
 */
package com.zaltatro.android.userCenter.guestpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The users a user follows ("user_id"), by nickname, as the user centre's relations list them:
 * {"status":1,"data":{"list":[{"userid":..,"nickname":..}]}}. Its subclasses list a user's other
 * relations (friends, visitors).
 */
public class GuestFollowListFragment extends DelegateFragment {

    /**
     * Passed through ApiUrls.toServer on each load before it becomes Retrofit's base url.
     */
    static final String BASE_URL = "https://usercenter.musicapp.example/";

    interface Service {
        @GET("v1/user/relations")
        Call<ResponseBody> query(@Query("userid") long userId, @Query("type") String type);
    }

    private ArrayAdapter<String> adapter;

    /** The relation the page lists, as the server names it. */
    protected String relation() {
        return "follows";
    }

    protected String userIdKey() {
        return "user_id";
    }

    protected String title(boolean self) {
        return self ? "我的关注" : "TA的关注";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.guest_relation_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, or no value under the key, the id is 0. The title then calls it the
        // own page only if the signed-in id is also 0.
        long userId = getArguments() == null ? 0 : getArguments().getLong(userIdKey());
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setTitle((CharSequence) title(userId == EnvironmentHelper.getUserId()));
        final ListView listView = (ListView) view.findViewById(R.id.guest_relation_list);
        // The empty view shows whenever the adapter holds no names, so it also shows while the
        // load is still running.
        listView.setEmptyView(view.findViewById(R.id.guest_relation_empty));
        adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        rx.Observable.just(userId).subscribeOn(Schedulers.io()).map(new Func1<Long, List<String>>() {
            @Override
            public List<String> call(Long id) {
                return load(id);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<String>>() {
            @Override
            public void call(List<String> names) {
                // Clearing before addAll makes the list show exactly this answer, with no names
                // left from before.
                adapter.clear();
                adapter.addAll(names);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                // A failed load hides the empty view, so a failure leaves a blank list instead of
                // the empty message.
                if (listView.getEmptyView() != null) {
                    listView.getEmptyView().setVisibility(View.GONE);
                }
            }
        });
    }

    private List<String> load(long userId) {
        List<String> names = new ArrayList<>();
        try {
            // A new Retrofit and service are built on every call. execute() blocks, which is why
            // load runs only on the io scheduler.
            Response<ResponseBody> response = new Retrofit.Builder().baseUrl(ApiUrls.toServer(BASE_URL)).build()
                    .create(Service.class).query(userId, relation()).execute();
            // A failed status or a missing body gives an empty list, not an error. So does a body
            // without a data object or list.
            if (response.isSuccessful() && response.body() != null) {
                JSONObject data = new JSONObject(response.body().string()).optJSONObject("data");
                JSONArray list = data == null ? null : data.optJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    // optString gives an empty string for an entry with no nickname, so that row
                    // still shows, blank. An entry that is not an object throws.
                    names.add(list.getJSONObject(i).optString("nickname"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any network or parsing failure is rethrown unchecked, so the Rx chain ends in the
            // error handler instead of showing an empty list.
            throw new RuntimeException(e);
        }
        return names;
    }
}
