/*
 * Narrows a list of MVs by asking MvInfoProtocol for each video's base info and tags, then parsing
 * the JSON reply into InfoEntity and TagEntity objects. An MV is kept if its id appears in the
 * whitelist setting, or if one of its tags has an id or parent id of 76, 730 or 54. When the query
 * fails or parses to nothing, the input list is returned unchanged.
 */
package com.zaltatro.android.mymusic;

import com.zaltatro.android.app.video.VideoJsonHelper;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.common.base.INoProguard;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.setting.prefs.MvSettingPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavMvFilter {

    // Keeps MVs whose id is whitelisted or that carry one of the accepted tag ids
    public static ArrayList<MV> filterMvs(ArrayList<MV> ms) {
        // A null or empty input is returned as is, with no query made.
        if (null == ms || ms.size() == 0) {
            return ms;
        }

        String[] ids = new String[ms.size()];

        for (int i = 0; i < ms.size(); ++i) {
            ids[i] = String.valueOf((ms.get(i)).getVideoId());
        }

        List<InfoEntity> entityList = null;

        try {
            // If either caught exception is thrown, entityList stays null and the method returns
            // the original list. A missing "base" object in parseInfoList surfaces here as a
            // NullPointerException.
            String info = VideoJsonHelper.toJson(MvInfoProtocol.query("base,tags", ids, 2).execute().body());
            entityList = parseInfoList(info);

            if (KGLog.DEBUG) {
                KGLog.debug("FavMvFilter", VideoJsonHelper.toJson(entityList));
            }
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
        }

        ArrayList<MV> resList = new ArrayList();
        // An empty parse result counts as failure, so no filtering is done.
        if (null != entityList && entityList.size() != 0) {
            // Each id is matched as a substring of this whitelist string. For example, id 12
            // counts when the string contains "123".
            String idsLimit = MvSettingPrefs.getInstance().getMvIdWhitelist();

            for (MV mv : ms) {
                // The whitelist is checked before the tags, so it also applies to MVs without tags.
                if (idsLimit.contains("" + mv.getVideoId())) {
                    resList.add(mv);
                    continue;
                }

                for (InfoEntity entity : entityList) {
                    // A non-whitelisted MV with no matching entity, or whose entity has no tags,
                    // is dropped.
                    if (mv.getVideoId() == entity.id && null != entity.tags) {
                        for (TagEntity tag : entity.tags) {
                            if (tag.id == 76 || tag.id == 730 || tag.id == 54 || tag.pid == 76 || tag.pid == 730 || tag.pid == 54) {
                                resList.add(mv);
                                break;
                            }
                        }
                    }
                }
            }

            return resList;
        } else {
            // The fallback returns the caller's own list object, not a copy.
            return ms;
        }
    }

    private static List<InfoEntity> parseInfoList(String jsonData) {
        List<InfoEntity> entityList = new ArrayList();

        try {
            // A top-level object with a "data" array is expected. If the array is absent, an empty
            // list is returned.
            JSONArray array = (new JSONObject(jsonData)).optJSONArray("data");
            if (array != null) {
                for (int i = 0; i < array.length(); ++i) {
                    InfoEntity entity = new InfoEntity();
                    JSONObject jsonObject = array.optJSONObject(i);
                    if (jsonObject != null) {
                        // optJSONObject("base") returning null throws a NullPointerException,
                        // which is not caught here. A missing video_id reads as 0.
                        int id = jsonObject.optJSONObject("base").optInt("video_id");
                        entity.id = id;

                        JSONArray tagArray = jsonObject.optJSONArray("tags");
                        if (tagArray != null) {
                            for (int j = 0; j < tagArray.length(); ++j) {
                                // A non-object element throws JSONException, caught below.
                                // Entities added so far are kept, and the one being built is
                                // dropped.
                                JSONObject tagObject = tagArray.getJSONObject(j);
                                TagEntity tagEntity = new TagEntity();
                                tagEntity.id = tagObject.optInt("id");
                                tagEntity.pid = tagObject.optInt("pid");
                                tagEntity.name = tagObject.optString("name");
                                // Tags are created only when needed, so an entity with an absent
                                // or empty tag array keeps null tags, and filterMvs then skips it.
                                if (entity.tags == null) {
                                    entity.tags = new ArrayList();
                                }

                                entity.tags.add(tagEntity);
                            }
                        }
                    }

                    // A non-object array element is still added, with id 0 and null tags.
                    entityList.add(entity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return entityList;
    }

    public static class TagEntity implements INoProguard {
        public int id;
        public int pid;
        public String name;
    }

    public static class InfoEntity implements INoProguard {
        public int id;
        public List<TagEntity> tags;
    }
}
