package com.zaltatro.android.audiobook.navigation;

import android.os.Bundle;

import com.zaltatro.android.app.radio.RadioNavigator;
import com.zaltatro.android.common.delegate.DelegateFragment;

import org.json.JSONException;
import org.json.JSONObject;

/** Opens the audiobook pages: their start (AudioBookLauncher), a tag's albums, or an album's page (RadioNavigator). */
public class AudiobookNavigator {

    public static final String KEY_TAG_ID = "audiobook_tag_id";
    public static final String KEY_TAG_NAME = "audiobook_tag_name";
    public static final String KEY_ALBUM_ID = "audiobook_album_id";
    public static final String KEY_ALBUM_NAME = "audiobook_album_name";

    /** From no page (null) the page opens on top of the main screen. */
    public static void open(DelegateFragment from) {
        AudioBookLauncher.start(from);
    }

    public static void addAlbum(DelegateFragment from, int albumId, String albumName, String source) {
        openAlbum(from, albumName, albumId);
    }

    public static void openAlbum(DelegateFragment from, String albumName, int albumId) {
        start(from, albumName, albumId, null);
    }

    /** An album of a category's list. */
    public static void openAlbum(DelegateFragment from, com.zaltatro.android.audiobook.entity.AudiobookCategoryModel.CategoryAlbumsBean album) {
        openAlbum(from, album.getAlbum_name(), album.getAlbum_id());
    }

    /** An album a search found; source and path say where it was opened from. */
    public static void openAlbum(DelegateFragment from, com.zaltatro.framework.netmusic.bills.entity.SingerAlbum album, int source, String sourcePath) {
        Bundle bundle = new Bundle();
        bundle.putInt("source", source);
        bundle.putString(DelegateFragment.KEY_SOURCE_PATH, sourcePath);
        start(from, album.getAlbumName(), album.getAlbumId(), bundle);
    }

    /** The album page of the long audio the player plays (its album bar); fromPush is false there. */
    public static void openAlbumPage(DelegateFragment from, com.zaltatro.framework.netmusic.bills.entity.SingerAlbum album, boolean fromPush) {
        if (album != null) {
            openAlbum(from, album.getAlbumName(), album.getAlbumId());
        }
    }

    /** An audiobook album that a search found, over the main screen; sourcePath says where it was opened from. */
    public static void startAlbum(int albumId, String albumName, String sourcePath) {
        Bundle bundle = new Bundle();
        bundle.putString(DelegateFragment.KEY_SOURCE_PATH, sourcePath);
        start(null, albumName, albumId, bundle);
    }

    /** An AI radio program that a search found: its page, as openAlbum opens it. */
    public static void startProgram(DelegateFragment from, long programId) {
        openAlbum(from, "", (int) programId);
    }

    /** An audiobook's page, by its name and id, as openAlbum opens it. */
    public static void openPage(DelegateFragment from, String name, int id) {
        openAlbum(from, name, id);
    }

    /** A singer's program: its book's page, as openAlbum opens it. */
    public static void openProgram(DelegateFragment from, com.zaltatro.framework.netmusic.bills.entity.SingerProgram program, boolean fromSinger) {
        openAlbum(from, program.getName(), program.getId());
    }

    /** A tag's books, as the audiobook pages' navigator opens them. */
    public static void openTag(DelegateFragment from, com.zaltatro.android.audiobook.entity.ProgramTagsModel.DataBean.TagsBean tag) {
        com.zaltatro.android.audiobook.nav.AudiobookNavigator.openTag(from, tag);
    }

    /** The album's page, as RadioNavigator opens it from its params. */
    private static void start(DelegateFragment from, String albumName, int albumId, Bundle bundle) {
        try {
            JSONObject params = new JSONObject().put("radioDetailID", albumId).put("radioDetailName", albumName);
            RadioNavigator.openRadioDetailFull(from, params, false, bundle);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
