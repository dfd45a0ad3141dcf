/*
 * Pages the live list's rooms in through GET requests and holds them together with the row titles,
 * the PK states merged in from outside and the paging flags. Each request takes a fresh requestId,
 * and a reply is applied only if no newer request or cancel has come since, so only the latest
 * load can change the list. Replies fill the rooms through onPage, and failures go to the model's
 * onLoadError. This class's own onLoadError, when called, clears the loading flag and reports
 * state 2.
 */
package com.zaltatro.android.app.fanxing.live.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltatro.android.app.fanxing.live.model.contract.LiveModelCallback;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.livehall.bean.PKStateEntity;
import com.zaltatro.fanxing.media.entity.MediaEntity;
import com.zaltatro.fanxing.pro.imp.classify.RoomItem;
import com.zaltatro.fanxing.pro.net.RequestError;
import com.zaltatro.fanxing.pro.net.ResponseCallback;
import com.zaltatro.fanxing.pro.protocol.BaseProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The live list's rooms, page by page, from the live server ({"list":[rooms],"hasNext":bool,
 * "pageId":..,"titles":{"row":"title"}}): a load from page 1 replaces the rooms (the rooms before
 * are kept as the cache until it comes), the next page adds to them. It tells its model each load
 * state (1 started, 2 failed, 3 empty, 4 done) and a failure (1).
 */
public class LiveRoomDataManager {
    private static final int PAGE_SIZE = 20;

    private final LiveModelCallback callback;
    private final boolean showHall;
    private final List<RoomItem> rooms = new ArrayList<>();
    private final List<RoomItem> cachedRooms = new ArrayList<>();
    private final TreeMap<Integer, String> positionTitles = new TreeMap<>();
    private final Map<Integer, PKStateEntity> pkStates = new HashMap<>();
    private boolean defaultConnectContent;
    private boolean loading;
    /**
     * Starts true, and with currentPage at 0 the first loadNextPage asks for page 1.
     */
    private boolean hasNext = true;
    private boolean needReset;
    private int currentPage;
    /**
     * Marks the latest request; cancel bumps it too, so replies to older ids are ignored.
     */
    private int requestId;
    private String pageId;

    public LiveRoomDataManager(LiveModelCallback callback, boolean showHall) {
        this.callback = callback;
        this.showHall = showHall;
    }

    public void setDefaultConnectContent(boolean defaultConnectContent) {
        this.defaultConnectContent = defaultConnectContent;
    }

    /** The first live room's, while the list connects to one by default. */
    public MediaEntity getMediaEntity() {
        if (!defaultConnectContent) {
            return null;
        }
        for (RoomItem room : rooms) {
            // The first room in list order with status 1 wins; the result is null when none has
            // it.
            if (room.status == 1) {
                return new MediaEntity(room.roomId, room.imgPath);
            }
        }
        return null;
    }

    public int getRoomCount() {
        return rooms.size();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Loads page 1 again. */
    public void load(boolean pullrefresh) {
        // The cache is a copy, so clearing rooms when page 1 arrives leaves it intact.
        cachedRooms.clear();
        cachedRooms.addAll(rooms);
        // Unlike loadNextPage, this call is not held back by a load in progress: its new request
        // id makes the older reply be ignored.
        requestPage(1);
    }

    public void loadNextPage() {
        // Skips while a page is loading, so one scroll cannot ask for the same page twice. It also
        // stops once a reply has left hasNext false.
        if (loading || !hasNext) {
            return;
        }
        requestPage(currentPage + 1);
    }

    private void requestPage(final int page) {
        loading = true;
        // Taken before the request goes out; the callbacks compare it with requestId when the
        // reply comes. For example, page 2 goes out as id 5 and a refresh goes out as id 6, so
        // page 2's late reply finds 6 and is dropped.
        final int id = ++requestId;
        callback.notifyLoadState(1);
        BaseProtocol protocol = new BaseProtocol(KGCommonApplication.getContext());
        protocol.put("page", page);
        protocol.put("pageSize", PAGE_SIZE);
        protocol.put("showHall", showHall ? 1 : 0);
        protocol.setGetMethod(true);
        protocol.request(FxConfigKeys.LIVE_ROOM_LIST, null, new ResponseCallback(JsonObject.class) {
            @Override
            public void success(Object data, long responseTimeMillis) {
                if (id == requestId) {
                    onPage(page, (JsonObject) data);
                }
            }

            @Override
            public void fail(int errorCode, String errorMsg, RequestError error) {
                if (id == requestId) {
                    // Loading is not cleared here; onLoadError, cancel or a later reply clears it.
                    callback.onLoadError(1);
                }
            }
        });
    }

    private void onPage(int page, JsonObject data) {
        loading = false;
        // Page 1 or a pending reset replaces the rooms and titles and uses up the reset; any other
        // page appends.
        if (page == 1 || needReset) {
            rooms.clear();
            positionTitles.clear();
            needReset = false;
        }
        Gson gson = new Gson();
        if (data.has("list")) {
            for (JsonElement room : data.getAsJsonArray("list")) {
                rooms.add(gson.fromJson(room, RoomItem.class));
            }
        }
        if (data.has("titles")) {
            for (Map.Entry<String, JsonElement> title : data.getAsJsonObject("titles").entrySet()) {
                // Keys must be integer strings, since Integer.parseInt throws on any other key.
                positionTitles.put(Integer.parseInt(title.getKey()), title.getValue().getAsString());
            }
        }
        // A reply without hasNext counts as the last page, and a reply without pageId keeps the
        // one before.
        hasNext = data.has("hasNext") && data.get("hasNext").getAsBoolean();
        pageId = data.has("pageId") ? data.get("pageId").getAsString() : pageId;
        currentPage = page;
        // State 3 means there are no rooms at all after this page, and 4 that there are some.
        callback.notifyLoadState(rooms.isEmpty() ? 3 : 4);
    }

    /** A failed load ends the loading; the rooms loaded before stay. */
    public void onLoadError(int errorCode) {
        loading = false;
        callback.notifyLoadState(2);
    }

    public List<RoomItem> getRooms() {
        return rooms;
    }

    public List<RoomItem> getCachedRooms() {
        return cachedRooms;
    }

    /** A load that is running is dropped: its reply is not taken. */
    public void cancel() {
        // Bumping the id makes a reply in flight fail the id check in both callbacks.
        requestId++;
        loading = false;
    }

    public void destroy() {
        cancel();
        // cancel runs first, so no late reply can refill the lists after they are cleared.
        rooms.clear();
        cachedRooms.clear();
    }

    /** The next page that comes replaces the rooms, whatever its number. */
    public void setNeedReset(boolean needReset) {
        this.needReset = needReset;
    }

    public TreeMap<Integer, String> getPositionTitles() {
        return positionTitles;
    }

    public String getPageId() {
        return pageId;
    }

    public void updatePkStates(Map<Integer, PKStateEntity> states) {
        if (states != null) {
            // States merge: entries for rooms missing from the new map stay, and a null map
            // changes nothing.
            pkStates.putAll(states);
        }
    }

    public Map<Integer, PKStateEntity> getPkStates() {
        return pkStates;
    }
}
