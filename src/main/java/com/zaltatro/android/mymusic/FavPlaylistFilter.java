/*
 * Filters a playlist list down to the entries that pass a set of checks, keeping input order
 * within each group. Type 1 playlists are judged locally by a kids check, the whitelist, their
 * name and their tag ids. Type 2 album playlists are gathered first and sent as one batch request
 * for album tag data. They are then matched against the whitelist and the returned tags.
 */
package com.zaltatro.android.mymusic;

import com.zaltatro.android.app.video.GsonUtils2;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.mymusic.playlist.PlaylistUtil;
import com.zaltatro.common.base.INoProguard;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.StringUtils;
import com.zaltatro.framework.mymusic.cloud.entity.PlaylistTagInfo;
import com.zaltatro.framework.setting.store.MusicFilterPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavPlaylistFilter {

    public static ArrayList<Playlist> filterFavPlaylists(ArrayList<Playlist> list) {
        // Null or empty input comes back as the same reference, not a new list.
        if(list == null || list.size() == 0)
            return  list;
        ArrayList<Playlist> result = new ArrayList<Playlist>();
        ArrayList<Playlist> albumPlaylists = new ArrayList<Playlist>();

        // The whitelist is one string, so every whitelist test below is a substring match on it.
        String playlistWhiteList = MusicFilterPrefs.getInstance().getPlaylistWhiteList();

        for(int i = 0; i<list.size();i++){
            Playlist playlist = list.get(i);
            // The first passing branch adds the playlist and the later checks are skipped; types
            // other than 1 and 2 are dropped.
            if(playlist.getType() == 1){
                if (PlaylistUtil.isKidsPlaylist(playlist)) {
                    result.add(playlist);
                } else if (!StringUtils.isEmpty(playlist.getGlobalId()) && playlistWhiteList.contains(playlist.getGlobalId())) {
                    result.add(playlist);
                } else if (!StringUtils.isEmpty(playlist.getName()) && playlist.getName().contains("儿童")) {
                    result.add(playlist);
                } else {
                    if (playlist.getTags() != null) {
                        for (PlaylistTagInfo.Tag tag : playlist.getTags()) {
                            // A tag passes on its own id or its parent id; the break stops further
                            // adds for this playlist.
                            if (tag.tag_id == 1110 || tag.tag_id == 711 || tag.parent_id == 1110 || tag.parent_id == 711) {
                                result.add(playlist);
                                break;
                            }
                        }
                    }
                }
            }else if(playlist.getType() == 2){
                // Album playlists are held back so all their ids go into a single request.
                albumPlaylists.add(playlist);
            }
        }

        // With no album playlists the network request is skipped entirely.
        if(albumPlaylists.size() == 0){
            return result;
        }

        // Ids are kept in the same order as albumPlaylists, e.g. album id 42 becomes "42".
        String[] mAlbumIds = new String[albumPlaylists.size()];

        for(int i = 0 ; i<albumPlaylists.size();i++){
            Playlist playlist = albumPlaylists.get(i);
            //albumId
            mAlbumIds[i] = String.valueOf(playlist.getAlbumId());
        }


        List<InfoEntity> infos = null;
        try {
            Object obj = BatchDataRequestor.fetchBatchData("base,tags",mAlbumIds,1).execute().body();
            // The response body is serialized back to JSON text so parseInfoList can read it with
            // org.json.
            String dataJson = GsonUtils2.toJson(obj);

            infos = parseInfoList(dataJson);
            if(KGLog.DEBUG){
                KGLog.log("FavPlaylistFilter",GsonUtils2.toJson(infos));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }catch (NullPointerException e2) {
            e2.printStackTrace();
        }


        for(Playlist playlist : albumPlaylists) {
            long aid = 0;
            // A positive source album id takes precedence, e.g. source 0 and album 77 give aid 77,
            // which is then tested as the substring "77".
            if (playlist.getSourceAlbumId() > 0) {
                aid = playlist.getSourceAlbumId();
            } else {
                aid = playlist.getAlbumId();
            }
            if (aid > 0 && playlistWhiteList.contains("" + aid)) {
                result.add(playlist);
                continue;
            }

            if(infos == null || infos.size() == 0) {
                continue;
            }

           for (InfoEntity info : infos) {
               // Matching uses getAlbumId, not aid, so the source album id only affects the
               // whitelist test above.
               if (playlist.getAlbumId() == info.id && info.tags != null) {
                   for (TagEntity tag : info.tags) {
                       //这个接口两个id都要判断
                       if (tag.id == 931 || tag.id == 1361 || tag.pid == 931 || tag.pid == 1361) {
                           result.add(playlist);
                           break;
                       }
                   }
               }
           }
        }

        // Type 1 matches come first in input order, followed by album matches.
        return result;
    }

    private static List<InfoEntity> parseInfoList(String strInfo) {

        List<InfoEntity> entities = new ArrayList<InfoEntity>();

        try {
            // A JSONException ends the parse but keeps the entities already built; a null element
            // still yields an entity with id 0 and no tags.
            JSONObject data = new JSONObject(strInfo);
            JSONArray jsonArray = data.optJSONArray("data");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    InfoEntity entity = new InfoEntity();
                    JSONObject iEntity = jsonArray.optJSONObject(i);
                    if (iEntity != null) {
                        // A missing "base" object makes optInt throw a NullPointerException, which
                        // is not caught here and reaches the caller.
                        entity.id = iEntity.optJSONObject("base").optInt("album_id");
                        JSONArray jsonTag = iEntity.optJSONArray("tags");
                        if (jsonTag != null) {
                            for (int j = 0; j < jsonTag.length(); j++) {
                                // A tag entry that is not an object throws JSONException and stops
                                // the whole parse.
                                JSONObject iTag = jsonTag.getJSONObject(j);
                                TagEntity tagEntity = new TagEntity();
                                tagEntity.id = iTag.optInt("id");
                                tagEntity.pid = iTag.optInt("pid");
                                tagEntity.name = iTag.optString("name");
                                // The list is created only when a tag exists, so albums with no
                                // tags keep null, which the caller checks.
                                if(entity.tags == null) {
                                    entity.tags = new ArrayList<TagEntity>();
                                }
                                entity.tags.add(tagEntity);
                            }
                        }
                    }
                    entities.add(entity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entities;
    }
    public static class InfoEntity implements INoProguard {
        public int id;// albumId
        public List<TagEntity> tags;
    }

    public static class TagEntity implements INoProguard {
        public int id;
        public int pid;
        /**
         * The name is parsed, but the filter compares only id and pid.
         */
        public String name;
    }
}
