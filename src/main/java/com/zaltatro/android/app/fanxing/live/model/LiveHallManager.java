/*
 * Collects the ids of the rooms the LiveRoomLoader currently lists and asks the live server for
 * their states in one GET. It turns the reply array into a map keyed by room id. The map goes
 * first to the room loader and then to the optional listener, and destroy only detaches the
 * listener.
 */
package com.zaltatro.android.app.fanxing.live.model;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zaltatro.android.app.fanxing.live.model.contract.HallLoader;
import com.zaltatro.android.app.fanxing.live.model.contract.LiveModelCallback;
import com.zaltatro.android.app.fanxing.live.model.contract.LiveRoomLoader;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.livehall.bean.PKStateEntity;
import com.zaltatro.fanxing.livehall.logic.datahelper.PkStateHelper;
import com.zaltatro.fanxing.pro.imp.classify.RoomItem;
import com.zaltatro.fanxing.pro.net.RequestError;
import com.zaltatro.fanxing.pro.net.ResponseCallback;
import com.zaltatro.fanxing.pro.protocol.BaseProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The live hall's room states: asks the live server whether the listed rooms are in a PK or hold
 * red packets ([{"roomId":..,"pk":0|1,"red":0|1}]) and hands them to the room list and the
 * listener.
 */
public class LiveHallManager implements HallLoader {
    private final LiveModelCallback callback;
    private final LiveRoomLoader roomLoader;
    private PkStateHelper.PkStateChangeListener listener;

    public LiveHallManager(LiveModelCallback callback, LiveRoomLoader roomLoader, PkStateHelper.PkStateChangeListener listener) {
        this.callback = callback;
        this.roomLoader = roomLoader;
        this.listener = listener;
    }

    @Override
    public void loadPkStates() {
        // Ids are widened to long for the request, while the reply map is keyed by each entity's
        // roomId.
        List<Long> ids = new ArrayList<>();
        for (RoomItem room : roomLoader.getRoomList()) {
            ids.add((long) room.roomId);
        }
        // With no rooms listed there is nothing to ask, so no request or update happens.
        if (ids.isEmpty()) {
            return;
        }
        BaseProtocol protocol = new BaseProtocol(KGCommonApplication.getContext());
        protocol.putList("roomIds", ids);
        protocol.setGetMethod(true);
        protocol.request(FxConfigKeys.LIVE_PK_STATE, null, new ResponseCallback(JsonArray.class) {
            @Override
            public void success(Object data, long responseTimeMillis) {
                Map<Integer, PKStateEntity> states = new HashMap<>();
                for (JsonElement state : (JsonArray) data) {
                    PKStateEntity entity = new Gson().fromJson(state, PKStateEntity.class);
                    // A room listed twice in the reply keeps its last entry.
                    states.put(entity.roomId, entity);
                }
                // The room loader gets the states before the listener is told.
                roomLoader.updatePkStates(states);
                // After destroy the listener is null, so a late reply still reaches the room
                // loader but tells no one else.
                if (listener != null) {
                    listener.onPkStateChanged(states);
                }
            }

            @Override
            public void fail(int errorCode, String errorMsg, RequestError error) {
            }
        });
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
