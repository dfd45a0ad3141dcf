package com.zaltatro.android.app.eq.entity;

/** The EQ presets, in groups; each preset has its name and its index in the player's EQ modes. */
public class EqPresetEntity {
    public static class PresetGroup {
        public static class EqPresetItem {
            public String name;
            public int index;
        }
    }
}
