package com.zaltatro.android.netmusic.radio.protocol.channel;

import android.content.Context;

import com.zaltatro.common.network.NetworkClient;
import com.zaltatro.common.utils.KGLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the radio server about channels, on the caller's thread: one channel's info (its cover) or
 * the channels of a category (their names). Replies are {"status":1,"data":[...]}.
 */
public class RadioChannelLoader {

    static final String INFO_URL = "https://fm.musicapp.example/v1/channel/info";
    static final String LIST_URL = "https://fm.musicapp.example/v1/channel/list";

    /** One channel as the info reply gives it. */
    public static class Item {
        public long channelId;
        public String name;
        public String coverUrl;
    }

    /** The reply to {@link #load}. */
    public static class RadioChannelResult {
        public final List<Item> items = new ArrayList<>();
        int status;

        public boolean isSuccess() {
            return status == 1;
        }
    }

    /** The reply to {@link #loadChannels}. */
    public static class ChannelResult {
        public final List<Item> channels = new ArrayList<>();
        int status;

        public boolean isSuccess() {
            return status == 1;
        }
    }

    /** The requests go through the app's network client, which needs no context of the caller. */
    public RadioChannelLoader(Context context) {
    }

    /** The channel's info; a failed request is a result that is not a success. */
    public RadioChannelResult load(long categoryId, long channelId) {
        RadioChannelResult result = new RadioChannelResult();
        result.status = request(INFO_URL, "categoryid=" + categoryId + "&channelid=" + channelId, result.items);
        return result;
    }

    /** The channels of a category; a failed request is a result that is not a success. */
    public ChannelResult loadChannels(long typeId, long categoryId) {
        ChannelResult result = new ChannelResult();
        result.status = request(LIST_URL, "typeid=" + typeId + "&categoryid=" + categoryId, result.channels);
        return result;
    }

    /** Fills items from the reply's data; the reply's status, 0 when the request fails. */
    private int request(final String url, final String query, List<Item> items) {
        try {
            String body = NetworkClient.getInstance().fetchText(url, query, "GET", null, "RadioChannelLoader");
            JSONObject json = new JSONObject(body);
            JSONArray data = json.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject channel = data.getJSONObject(i);
                Item item = new Item();
                item.channelId = channel.optLong("channelid");
                item.name = channel.optString("name");
                item.coverUrl = channel.optString("cover");
                items.add(item);
            }
            return json.optInt("status");
        } catch (Exception e) {
            KGLog.e("RadioChannelLoader", query + ": " + e);
            return 0;
        }
    }
}
