package com.zaltatro.android.app.miniapp.main.page.game.gameover.request;

import com.zaltatro.android.app.miniapp.MiniAppManager;
import com.zaltatro.android.app.miniapp.engine.interfaces.IJSCallback;
import com.zaltatro.android.app.miniapp.main.page.game.MiniGame;
import com.zaltatro.android.app.miniapp.main.page.game.api.GameMessageApi;
import com.zaltatro.android.app.miniapp.main.page.game.entity.GameUserEntity;
import com.zaltatro.android.app.miniapp.main.process.user.GameUserIdResolver;
import com.zaltatro.common.utils.KGLog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The game-over page's requests: the "play again" state sent to the partner (type 3 messages), the
 * game's call still waiting for the page's answer (getCallback: rematch or play again), and the
 * requests still running, released when the mini-game's host closes.
 */
public class GameOverRequestManager {

    private static final GameOverRequestManager INSTANCE = new GameOverRequestManager();

    private final List<rx.Subscription> running = new ArrayList<>();

    /** With no call from the game waiting, the page's answer is only logged. */
    private IJSCallback callback = new IJSCallback() {
        @Override
        public void onSuccess(JSONObject result) {
            KGLog.d("kg_miniapp", "game over answer with no call waiting: " + result);
        }

        @Override
        public void onFail() {
        }

        @Override
        public void onFail(int errCode) {
        }

        @Override
        public void onFail(String errMsg, int errCode) {
        }
    };

    public static GameOverRequestManager getInstance() {
        return INSTANCE;
    }

    public IJSCallback getCallback() {
        return callback;
    }

    /** Tells the game partner this user's "play again" state (3: ready); with no partner, nothing is sent. */
    public synchronized void sendTryAgainState(final int state) {
        MiniGame.Session session = MiniAppManager.getInstance().getGame().getSession();
        List<GameUserEntity> opponents = session.getUsers().getOpponents();
        if (opponents.isEmpty()) {
            return;
        }
        final int targetUid = GameUserIdResolver.resolve(session.getHostId(), opponents.get(0).gameUserId);
        running.add(Observable.just(state)
                .map(new Func1<Integer, Object>() {
                    @Override
                    public Object call(Integer tryAgainState) {
                        try {
                            return GameMessageApi.send(targetUid, 3, String.valueOf(tryAgainState)).request().execute();
                        } catch (Exception e) {
                            KGLog.printException(e);
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe());
    }

    public synchronized void release() {
        for (rx.Subscription subscription : running) {
            subscription.unsubscribe();
        }
        running.clear();
    }
}
