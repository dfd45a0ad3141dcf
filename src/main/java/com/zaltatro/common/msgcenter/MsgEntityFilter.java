package com.zaltatro.common.msgcenter;

import com.zaltatro.common.msgcenter.entity.MsgEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Leaves out of a message list what the user is not to see: deleted messages, and operation messages
 * (campaigns) whose "expire_time" (seconds) has passed.
 */
public class MsgEntityFilter {

    public static MsgEntity[] filterOperateMsgEntity(MsgEntity[] msgs) {
        if (msgs == null) {
            return null;
        }
        List<MsgEntity> kept = new ArrayList<>();
        for (MsgEntity msg : msgs) {
            if (isShown(msg)) {
                kept.add(msg);
            }
        }
        return kept.toArray(new MsgEntity[0]);
    }

    public static List<MsgEntity> filterOperateMsgEntity(List<MsgEntity> msgs) {
        if (msgs == null) {
            return null;
        }
        List<MsgEntity> kept = new ArrayList<>();
        for (MsgEntity msg : msgs) {
            if (isShown(msg)) {
                kept.add(msg);
            }
        }
        return kept;
    }

    private static boolean isShown(MsgEntity msg) {
        if (msg == null || msg.isDelete) {
            return false;
        }
        try {
            long expire = new JSONObject(msg.message == null ? "" : msg.message).optLong("expire_time");
            return expire <= 0 || expire * 1000 > System.currentTimeMillis();
        } catch (JSONException e) {
            return true;
        }
    }
}
