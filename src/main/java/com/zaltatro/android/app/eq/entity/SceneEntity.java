package com.zaltatro.android.app.eq.entity;

/**
 * One scene of the AR room effect (a gymnasium, a concert hall, an opera house) with the listening
 * position chosen in it.
 */
public class SceneEntity {
    public String sceneId;
    public int position;

    /** The scene's name as the page shows it; empty for an unknown one. */
    public static String getSceneName(String sceneId) {
        if ("viper_arroom_scene_id_gymnasium".equals(sceneId)) {
            return "体育馆";
        } else if ("viper_arroom_scene_id_concert".equals(sceneId)) {
            return "音乐厅";
        } else if ("viper_arroom_scene_id_operahouse".equals(sceneId)) {
            return "歌剧院";
        }
        return "";
    }
}
