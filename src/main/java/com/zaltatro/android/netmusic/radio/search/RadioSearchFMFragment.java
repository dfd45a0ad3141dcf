/*
 * Fills in the FM tab's hooks for the shared radio search base. search runs a blocking GET with
 * the keyword and turns the JSON reply's data array into channel items, getTitle shows each name,
 * and postCount reports the count on the event bus. The keyword is kept in a static field, so
 * every instance of this tab shares it and it outlives the fragment.
 */
package com.zaltatro.android.netmusic.radio.search;

import com.zaltatro.android.netmusic.radio.protocol.channel.RadioChannelLoader;
import com.zaltatro.android.netmusic.radio.ui.RadioSearchSubFragmentBase;
import com.zaltatro.common.base.TabCountEvent;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The FM tab of the radio search: the radio channels whose name holds the keyword. */
public class RadioSearchFMFragment extends RadioSearchSubFragmentBase<RadioChannelLoader.Item> {
    static final String URL = "https://fm.musicapp.example/v1/search/channel";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static String keyword = "";

    @Override
    protected String getKeyword() {
        return keyword;
    }

    @Override
    protected void setKeyword(String keyword) {
        RadioSearchFMFragment.keyword = keyword;
    }

    @Override
    protected List<RadioChannelLoader.Item> search(String keyword) {
        // HttpUrl's builder percent-encodes the keyword, so spaces or non-ASCII text reach the
        // server intact.
        HttpUrl url = HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder().addQueryParameter("keyword", keyword).build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject root = new JSONObject(response.body().string());
            // Any status other than 1 counts as failure, including a missing field, which optInt
            // reads as 0. Returning null makes the base show its load-failed text instead of an
            // empty list.
            if (root.optInt("status") != 1) {
                return null;
            }
            List<RadioChannelLoader.Item> channels = new ArrayList<>();
            JSONArray data = root.optJSONArray("data");
            // A missing data array gives an empty list, which the base shows as no results.
            for (int i = 0; data != null && i < data.length(); i++) {
                RadioChannelLoader.Item item = new RadioChannelLoader.Item();
                item.channelId = data.getJSONObject(i).optLong("channelid");
                item.name = data.getJSONObject(i).optString("name");
                channels.add(item);
            }
            return channels;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected String getTitle(RadioChannelLoader.Item item) {
        return item.name;
    }

    /** A channel is only listed: the radio search has no channel page of its own. */
    @Override
    protected void onResultClick(RadioChannelLoader.Item item) {
    }

    @Override
    protected void postCount(int count) {
        EventBus.getDefault().post(new TabCountEvent(1, count));
    }
}
