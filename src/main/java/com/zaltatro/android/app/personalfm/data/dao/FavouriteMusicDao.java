package com.zaltatro.android.app.personalfm.data.dao;

/**
 * The songs a user collected, with their counts, kept per user id like {@link PlayedMusicDao}.
 */
public class FavouriteMusicDao extends PlayedMusicDao {

    public FavouriteMusicDao(long userId) {
        super("personalfm_favourite", userId);
    }
}
