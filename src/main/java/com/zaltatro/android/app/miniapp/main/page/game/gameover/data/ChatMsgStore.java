package com.zaltatro.android.app.miniapp.main.page.game.gameover.data;

import com.zaltatro.android.app.miniapp.main.page.game.gameover.msg.ChatMsgEntity;
import com.zaltatro.android.app.miniapp.main.page.game.gameover.stat.GameOverStatManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The game-over chat's lines, in the order they were written. A line sent by request is found
 * again by the hash it had when it was sent (ChatMsgSender) and marked sent or failed.
 */
public class ChatMsgStore {

    private static final ChatMsgStore INSTANCE = new ChatMsgStore();

    private final List<ChatMsgEntity> items = new ArrayList<>();

    public static ChatMsgStore getInstance() {
        return INSTANCE;
    }

    /** The line also joins the game-over page's rows: an invite (type 2) as an invite row, else as text. */
    public synchronized void add(ChatMsgEntity entity) {
        items.add(entity);
        GameOverStatManager.getInstance().getItems().add(new GameOverItem(entity.getMsgType() == 2 ? 4 : 2, entity));
    }

    /**
     * Whether lines go through the game's own live link rather than by request: that link is the
     * mini-games' server's, which is not rebuilt here, so never.
     */
    public boolean isOnline() {
        return false;
    }

    public synchronized void updateState(int hash, boolean success) {
        for (ChatMsgEntity item : items) {
            if (item.hashCode() == hash) {
                item.setMsgState(success ? ChatMsgEntity.MSG_STATE_OK : ChatMsgEntity.MSG_STATE_ERR);
                return;
            }
        }
    }
}
