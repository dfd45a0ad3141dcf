/*
 * Sends in-game chat and invite messages to the first opponent and records them in ChatMsgStore.
 * Both entry points check the network first. They then build a ChatMsgEntity from the session's
 * own user and opponent and add it to the store. Depending on the store's isOnline flag, they
 * either post it or mark it done locally. Posting runs the HTTP call on an RxJava io thread and
 * reports success or failure back to the store under the entity's hashCode, taken before the call.
 * toInviteJson separately builds the JSON payload for an invite.
 */
package com.zaltatro.android.app.miniapp.main.page.game.gameover.msg;

import android.os.Bundle;
import android.util.Pair;

import com.google.gson.Gson;
import com.zaltatro.android.app.miniapp.MiniAppManager;
import com.zaltatro.android.app.miniapp.main.page.game.api.GameMessageApi;
import com.zaltatro.android.app.miniapp.main.page.game.api.GameMessageEntity;
import com.zaltatro.android.app.miniapp.main.page.game.entity.GameUserEntity;
import com.zaltatro.android.app.miniapp.main.page.game.gameover.data.ChatMsgStore;
import com.zaltatro.android.app.miniapp.main.process.ProcessMessenger;
import com.zaltatro.android.app.miniapp.main.process.user.GameUserIdResolver;
import com.zaltatro.android.app.minigame.entity.AppItem;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.KGCommonUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtil;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChatMsgSender {


    /**
     * Without network a toast is shown and nothing is stored. Only the first opponent is used;
     * with no opponents the method does nothing.
     */
    public static void sendChatMessage(String content) {
        if (!KGCommonUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
            ToastUtil.show(KGCommonApplication.getContext(), com.zaltatro.common.R.string.network_error);
            return;
        }

        GameUserEntity entity = MiniAppManager.getInstance().getGame().getSession().getUsers().getSelf();
        List<GameUserEntity> gameUserEntities = MiniAppManager.getInstance().getGame()
                .getSession().getUsers().getOpponents();

        if (gameUserEntities != null && gameUserEntities.size() >= 1) {
            GameUserEntity remote = gameUserEntities.get(0);
            // Both ids are resolved against the session's host id, so sender and receiver are
            // mapped the same way.
            int uid = GameUserIdResolver.resolve(MiniAppManager.getInstance().getGame()
                    .getSession().getHostId(), entity.gameUserId);
            int targetUid = GameUserIdResolver.resolve(MiniAppManager.getInstance().getGame()
                    .getSession().getHostId(), remote.gameUserId);

            final ChatMsgEntity chatMsgEntity = new ChatMsgEntity();
            chatMsgEntity.setUid(uid);
            chatMsgEntity.setNickName(entity.nickName);
            chatMsgEntity.setAvatarUrl(entity.avatarUrl);

            chatMsgEntity.setContent(content);
            chatMsgEntity.setMine(true);
            chatMsgEntity.setMsgType(1);
            chatMsgEntity.setMsgState(ChatMsgEntity.MSG_STATE_SENDING);

            chatMsgEntity.setMsgType(1);

            chatMsgEntity.setTargetUid(targetUid);
            // The entity is added to the store before posting, so the later updateState call can
            // match it by hash.
            ChatMsgStore.getInstance().add(chatMsgEntity);
            // When isOnline is false, the message goes through the HTTP API. When it is true, no
            // request is made and the entity is simply marked OK.
            if (!ChatMsgStore.getInstance().isOnline()) {
                postChatMessage(chatMsgEntity);
            } else {
                chatMsgEntity.setMsgState(ChatMsgEntity.MSG_STATE_OK);
            }

        }
    }


    /**
     * Reports the send to the other process first, then runs the request off the calling thread.
     * The caller gets no result; only the store is updated.
     */
    public static void postChatMessage(final ChatMsgEntity chatMsgEntity) {
        // Captured before the async work, so later field changes cannot alter the key the store is
        // updated with.
        final int hashCode = chatMsgEntity.hashCode();

        if (KGLog.DEBUG) {
            KGLog.log("kg_miniapp", "postChatMessage: " + chatMsgEntity);
        }

        Bundle bundle = new Bundle();
        bundle.putInt("statistics", 5);
        // Sent on every post, whatever the outcome; the numeric codes are passed through
        // unchanged.
        ProcessMessenger.getInstance().send(40, bundle, null);

        Observable.just(new Pair<Integer, ChatMsgEntity>(hashCode, chatMsgEntity))
            .map(new Func1<Pair<Integer, ChatMsgEntity>, Object>() {
                @Override
                public Object call(Pair<Integer, ChatMsgEntity> pair) {
                    int hash = pair.first;
                    ChatMsgEntity entity = pair.second;
                    try {

                        // Blocking call with type code 1, run on the io scheduler chosen below.
                        // Success means a non-null response with errcode 0. A null response, any
                        // other errcode, or an exception all report failure.
                        GameMessageEntity gameMessageEntity = (GameMessageEntity) GameMessageApi.send(entity.getTargetUid(),
                                1, entity.getContent()).request().execute();
                        if (gameMessageEntity != null && gameMessageEntity.getErrcode() == 0) {
                            ChatMsgStore.getInstance().updateState(hash, true);
                        } else {
                            ChatMsgStore.getInstance().updateState(hash, false);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ChatMsgStore.getInstance().updateState(hash, false);
                    }
                    return null;
                }
            })
            .subscribeOn(Schedulers.io())
            .subscribe();
    }

    /**
     * Same flow as sendChatMessage, but it also returns silently when MiniAppManager is not ready,
     * and it records the given invite state on the entity.
     */
    public static void sendInviteMessage(int state, String content) {
        if (!KGCommonUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
            ToastUtil.show(KGCommonApplication.getContext(), com.zaltatro.common.R.string.network_error);
            return;
        }

        if (!MiniAppManager.getInstance().isReady()) {
            return;
        }
        GameUserEntity entity = MiniAppManager.getInstance().getGame().getSession().getUsers().getSelf();
        List<GameUserEntity> gameUserEntities = MiniAppManager.getInstance().getGame()
                .getSession().getUsers().getOpponents();

        if (gameUserEntities != null && gameUserEntities.size() >= 1) {
            GameUserEntity remote = gameUserEntities.get(0);
            int uid = GameUserIdResolver.resolve(MiniAppManager.getInstance().getGame()
                    .getSession().getHostId(), entity.gameUserId);
            int targetUid = GameUserIdResolver.resolve(MiniAppManager.getInstance().getGame()
                    .getSession().getHostId(), remote.gameUserId);

            final ChatMsgEntity chatMsgEntity = new ChatMsgEntity();
            chatMsgEntity.setUid(uid);
            chatMsgEntity.setNickName(entity.nickName);
            chatMsgEntity.setAvatarUrl(entity.avatarUrl);

            chatMsgEntity.setContent(content);
            chatMsgEntity.setMine(true);
            chatMsgEntity.setMsgType(1);
            chatMsgEntity.setMsgState(ChatMsgEntity.MSG_STATE_SENDING);

            // Invites end with msgType 2, replacing the 1 set above.
            chatMsgEntity.setMsgType(2);
            chatMsgEntity.setMsgInviteState(state);

            chatMsgEntity.setTargetUid(targetUid);

            //只有新建才需要保存数据
            if (state == ChatMsgEntity.INVITE_STATE_HOST_POST) {
                ChatMsgStore.getInstance().add(chatMsgEntity);
            }
            // Sent via HTTP only when isOnline is false. Otherwise the entity becomes
            // INVITE_STATE_FAIL with MSG_STATE_OK and no request is made. Only a HOST_POST entity
            // is in the store to carry that change.
            if (!ChatMsgStore.getInstance().isOnline()) {
                sendMessage(chatMsgEntity);
            } else {
                chatMsgEntity.setMsgInviteState(ChatMsgEntity.INVITE_STATE_FAIL);
                chatMsgEntity.setMsgState(ChatMsgEntity.MSG_STATE_OK);
            }

        }
    }

    /**
     * Invite counterpart of postChatMessage. It is identical except that the API type code is 2.
     * The hash is taken after logging but still before the async call.
     */
    public static void sendMessage(final ChatMsgEntity chatMsgEntity) {
        if (KGLog.DEBUG) {
            KGLog.log("kg_miniapp", "发送消息： " + chatMsgEntity);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("statistics", 5);
        ProcessMessenger.getInstance().send(40, bundle, null);

        final int hashCode = chatMsgEntity.hashCode();
        Observable.just(new Pair<Integer, ChatMsgEntity>(hashCode, chatMsgEntity))
            .map(new Func1<Pair<Integer, ChatMsgEntity>, Object>() {
                @Override
                public Object call(Pair<Integer, ChatMsgEntity> pair) {
                    int hash = pair.first;
                    ChatMsgEntity entity = pair.second;
                    try {
                        GameMessageEntity gameMessageEntity = (GameMessageEntity) GameMessageApi.send(entity.getTargetUid(),
                                2, entity.getContent()).request().execute();
                        if (gameMessageEntity != null && gameMessageEntity.getErrcode() == 0) {
                            ChatMsgStore.getInstance().updateState(hash, true);
                        } else {
                            ChatMsgStore.getInstance().updateState(hash, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ChatMsgStore.getInstance().updateState(hash, false);
                    }
                    return null;
                }
            })
            .subscribeOn(Schedulers.io())
            .subscribe();
    }

    /**
     * A null Gson is replaced by a new default instance. The flag, app item and random string are
     * wrapped in an InviteInfoEntity and serialized under its field names.
     */
    public static String toInviteJson(Gson gson, int flag, AppItem entity, String randomString) {
        if (gson == null) {
            gson = new Gson();
        }
        InviteInfoEntity infoEntity = new InviteInfoEntity();
        infoEntity.setInviteFlag(flag);
        infoEntity.setAppItem(entity);
        infoEntity.setRandomString(randomString);
        return gson.toJson(infoEntity);
    }

}
