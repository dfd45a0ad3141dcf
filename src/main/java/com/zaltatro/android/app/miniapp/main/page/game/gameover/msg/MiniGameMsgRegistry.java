/*
 * Keeps one HostMsgListener per key and subscribes it to the message center's "minigame_over"
 * topic. Each listener turns incoming center messages into RawMsgEntity objects and dispatches
 * them to the host under its own key. All map access is under one lock, so register and unregister
 * calls from different threads do not interleave.
 */
package com.zaltatro.android.app.miniapp.main.page.game.gameover.msg;

import com.zaltatro.android.app.miniapp.main.message.HostMessageDispatcher;
import com.zaltatro.android.app.miniapp.main.message.MessageBuilder;
import com.zaltatro.common.msgcenter.MsgCenter;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.entity.MsgHandler;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NativeErrorUtil;

import java.util.HashMap;
import java.util.Map;

public class MiniGameMsgRegistry {

    private final Object lock = new Object();
    private Map<String, HostMsgListener> listeners = new HashMap<>();

    public MiniGameMsgRegistry() {
        NativeErrorUtil.init();
    }


    /**
     * Reuses the listener already held for a key, so repeat calls register the same handler object
     * again rather than a new one.
     */
    public void register(String key) {
        synchronized (lock){
            HostMsgListener minigame_over;

            if (!listeners.containsKey(key)){
                minigame_over = new HostMsgListener(key);
                listeners.put(key, minigame_over);
            }else {
                minigame_over = listeners.get(key);
            }

            MsgCenter.register("minigame_over", minigame_over);
        }

    }

    /**
     * Unknown keys are ignored. Otherwise the handler is removed from the message center first and
     * then dropped from the map.
     */
    public void unregister(String key) {
        synchronized (lock){
            if (listeners.containsKey(key)){
                MsgHandler handler = listeners.get(key);
                MsgCenter.unregister("minigame_over", handler);
                listeners.remove(key);
            }
        }
    }



    public class HostMsgListener extends MsgHandler {

        private String key;

        HostMsgListener(String key) {
            this.key = key;
        }

        @Override
        public int onNewMsgs(MsgEntity[] messages, boolean isOffline, int what) {
            if(KGLog.DEBUG) {
                KGLog.log("kg_miniapp", "miniapp: onNewMsgs");
            }

            MsgEntity entity;
            for (MsgEntity message : messages) {
                entity = message;
                RawMsgEntity msg = new RawMsgEntity();
                msg.setMsgType(entity.msgtype);
                msg.setMessage(entity.message);
                msg.setUid(entity.uid);
                HostMessageDispatcher.dispatch(key, MessageBuilder.create(70100)
                        .put("host_msg_receive", msg)
                        .build());
            }
            return 3;
        }

    }
}
