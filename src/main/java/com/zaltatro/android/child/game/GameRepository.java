/*
 * Keeps one shared catalogue of the child games the server offers, reached through getInstance.
 * loadGames fetches the list once on an IO thread and keeps the raw entries. On the main thread it
 * then turns each recognised entry into a GameEntity keyed by its gid. Later calls skip the
 * network while the loaded flag stays set. The lookup methods search either the keyed entities or
 * the raw list, and several public names are aliases that forward to one of them.
 */
package com.zaltatro.android.child.game;

import android.util.SparseArray;

import com.zaltatro.android.app.video.GsonUtils2;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.ChildGameListResponse;
import com.zaltatro.android.child.game.blh.GameIdMapper;
import com.zaltatro.android.child.game.yangyang.GameEntity;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.StringUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description:游戏商城
 */

public class GameRepository {
    /**
     * key-游戏ID，value-游戏实体
     */
    public SparseArray<GameEntity> games = new SparseArray<>();
    /**
     * Every entry of the last successful response, including ones left out of games, so
     * findGameData can still find them; null until a load succeeds.
     */
    private List<ChildGameListResponse.DataBean> responseData;

    /**
     * 游戏列表是否已获取
     */
    private boolean loaded = false;

    public interface LoadCallback {
        /**
         * 游戏列表加载的结果回调
         *
         * @param success true 成功，false失败
         */
        void onLoadResult(boolean success);
    }

    /** The load result under the names the game pages and the web bridge hear it: each overrides one. */
    public abstract static class GameListCallback implements LoadCallback {
        /**
         * Calls onResult before onLoaded, so a subclass overriding both sees them in that order.
         */
        @Override
        public void onLoadResult(boolean success) {
            onResult(success);
            onLoaded(success);
        }

        public void onResult(boolean success) {
        }

        public void onLoaded(boolean success) {
        }
    }

    public void loadGameList(GameListCallback callback) {
        loadGames(callback);
    }

    public boolean isInstalled(int gameId) {
        return isGameInstalled(gameId);
    }

    /** A listed game that is ready to start. */
    public boolean isAvailable(int gameId) {
        return containsGame(gameId) && isGameReady(gameId);
    }

    public boolean containsGame(int gameId) {
        return games.get(gameId) != null;
    }

    public boolean hasGame(int gameId) {
        return containsGame(gameId);
    }

    public GameEntity getGame(int gameId) {
        return getGameById(gameId);
    }

    /** The game list's entry of the game, or null. */
    public ChildGameListResponse.DataBean getGameInfo(int gameId) {
        return findGameData(gameId);
    }

    /** A game found by its unit id in the game SDK (its thirdId). */
    public GameEntity findGame(int thirdId) {
        return getGameByThirdId(thirdId);
    }

    public GameEntity findGameById(int thirdId) {
        return getGameByThirdId(thirdId);
    }

    /** Module games are named by their package. */
    public GameEntity findGameByName(String moduleName) {
        return findGameByPackage(moduleName);
    }

    /**
     * 游戏是否可用
     */
    public boolean isGameReady(int gameId) {
        GameEntity game = games.get(gameId);
        return game != null && game.isReady();
    }

    /**
     * 游戏是否已安装
     */
    public boolean isGameInstalled(int gameId) {
        GameEntity game = games.get(gameId);
        if (game != null) {
            // Asks GameIdMapper by the entity's thirdId, not by its gid; a gid with no entity
            // gives false.
            return GameIdMapper.isInstalled(game.thirdId);
        }
        return false;
    }

    /**
     * The holder class is initialised on the first call, so the instance is created lazily and
     * only once, with the JVM's class initialisation guarding it.
     */
    public static GameRepository getInstance() {
        return GameRepository.InstanceHolder.instance;
    }

    /**
     * 从服务器获取游戏列表
     */
    public void loadGames(final GameRepository.LoadCallback callback) {
        // Once loaded, the callback gets true at once on the caller's thread and nothing is
        // fetched again.
        if (loaded) {
            callback.onLoadResult(true);
            return;
        }
        // The request runs on an IO thread and both handlers run on the main thread, so games is
        // filled there.
        ChildApi.getChildGameList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChildGameListResponse>() {
                    @Override
                    public void call(ChildGameListResponse gameListResponse) {
                        handleGameList(gameListResponse);

                    }

                    public void handleGameList(ChildGameListResponse gameListResponse) {
                        // A null response or a status other than 1 reports false and leaves the
                        // earlier games and responseData untouched.
                        if (gameListResponse != null && gameListResponse.getStatus() == 1) {
                            if (KGLog.DEBUG) {
                                KGLog.log("GameStore", "call 接口返回内容: " + GsonUtils2.toJson(gameListResponse));
                            }
                            // loaded and responseData are set before games is filled; the callback
                            // fires only after the loop.
                            loaded = true;
                            responseData = gameListResponse.getData();
                            if (gameListResponse.getData() != null) {
                                for (ChildGameListResponse.DataBean game : gameListResponse.getData()) {
                                    // Seven fixed game names each become a package-named entity
                                    // without consulting GameIdMapper; put replaces any earlier
                                    // entry with the same gid.
                                    if ("阳阳英语总动员".equals(game.getGame())) {
                                        games.put(game.getGid(), new GameEntity("com.obmebex.ai.english.android", game));
                                    } else if ("阳阳识字绘本".equals(game.getGame())) {
                                        games.put(game.getGid(), new GameEntity("com.obmebex.ai.chinese.android", game));
                                    } else if ("阳阳自然拼读".equals(game.getGame())) {
                                        games.put(game.getGid(), new GameEntity("com.obmebex.lms.english.android", game));
                                    } else if ("阳阳趣味识字".equals(game.getGame())) {
                                        games.put(game.getGid(), new GameEntity("com.obmebex.lms.zhcourse.android", game));
                                    } else if ("阳阳爱写字".equals(game.getGame())) {
                                        games.put(game.getGid(), new GameEntity("com.obmebex.lms.write.android", game));
                                    } else if ("阳阳简笔画".equals(game.getGame())) {
                                        games.put(game.getGid(), new GameEntity("com.obmebex.lms.ccdraw.android", game));
                                    } else if ("阳阳魔法绘本".equals(game.getGame())) {
                                        games.put(game.getGid(), new GameEntity("com.obmebex.lms.zhstory.android", game));
                                    } else {
                                        // Other entries go through GameIdMapper. For example, an
                                        // entry whose thirdId maps to -1 is skipped: findGameData
                                        // still returns it by gid, but containsGame reports false.
                                        int localId = GameIdMapper.toLocalId(game.getThirdId());
                                        if (localId != -1) {
                                            games.put(game.getGid(), new GameEntity(
                                                    game.getGid(),
                                                    localId,
                                                    game.getGame(),
                                                    game.getPrice()
                                            ));
                                            if (KGLog.DEBUG) {
                                                KGLog.log("GameStore", "call 课程名: " + game.getGame() + "， 游戏ID：" + game.getGid() + "， 价格：" + game.getPrice());
                                            }
                                        }
                                    }
                                }
                            }
                            callback.onLoadResult(true);
                        } else {
                            callback.onLoadResult(false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleLoadError(e);
                    }

                    public void handleLoadError(Throwable e) {
                        // Network or parsing errors report false before the throwable is logged,
                        // and loaded stays false.
                        callback.onLoadResult(false);
                        KGLog.printError(e);
                    }
                });
    }

    /**
     * Linear scan that returns the first raw entry whose gid matches, or null before any
     * successful load.
     */
    public ChildGameListResponse.DataBean findGameData(int gid) {
        if (responseData == null)
            return null;
        for (ChildGameListResponse.DataBean d : responseData) {
            if (d.getGid() == gid) {
                return d;
            }
        }
        return null;
    }

    /**
     * A null or empty name returns null at once; otherwise the first entity, in ascending gid
     * order, whose packageName equals the argument is returned.
     */
    public GameEntity findGameByPackage(String packageName) {
        if (StringUtils.isEmpty(packageName)) {
            return null;
        }
        if (games != null) {
            for (int i = 0; i < games.size(); i++) {
                GameEntity entity = games.valueAt(i);
                if (packageName.equals(entity.packageName)) {
                    return entity;
                }
            }
        }
        return null;
    }

    public GameEntity getGameById(int id) {
        if (games != null) {
            return games.get(id);
        }
        return null;
    }

    /**
     * Scans in ascending gid order, so if two entities share a thirdId the one with the smaller
     * gid is returned.
     */
    public GameEntity getGameByThirdId(int thirdId) {
        if (games != null) {
            int count = games.size();
            for (int i = 0; i < count; i++) {
                GameEntity entity = games.valueAt(i);
                if (entity != null && entity.thirdId == thirdId) {
                    return entity;
                }
            }
        }
        return null;
    }

    private static class InstanceHolder {
        private final static GameRepository instance = new GameRepository();
    }
}
