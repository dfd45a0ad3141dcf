package com.zaltatro.android.app.eq.entity;

/**
 * The EQ presets, in groups; each preset has its name and its index in the player's EQ modes, and
 * a themed one its cover and web page.
 */
public class EqPresetEntity {
    public static class PresetGroup {
        public static class EqPresetItem {
            public String name;
            public int index;
            public String coverUrl;
            public String webUrl;

            public String getTitle() {
                return name;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getWebUrl() {
                return webUrl;
            }
        }
    }
}
