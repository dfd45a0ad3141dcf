package com.zaltatro.common;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Launcher shortcut ids shared with the launcher's default screen, and the shortcuts the user hid. */
public class KugouUtil {

    public static final int ID_REDPACKET = 16;

    public static final int ID_TINGSHU = 17;

    public static final int ID_HAPPY_RHYTHM = 21;

    public static final int ID_FIRST_CONCERT = 22;

    public static final int ID_GAME = 24;

    public static final int ID_EXPLORE = 26;

    public static final int ID_YOUNG = 27;

    /** The launcher shortcuts that the user took off the desktop, by id. */
    public static class HiddenShortcutManager {
        private static final HiddenShortcutManager INSTANCE = new HiddenShortcutManager();

        public static HiddenShortcutManager getInstance() {
            return INSTANCE;
        }

        public List<Long> getHiddenIds() {
            Set<String> ids = KGCommonApplication.getContext().getSharedPreferences("launcher_hidden", Context.MODE_PRIVATE)
                    .getStringSet("hidden_ids", null);
            List<Long> hidden = new ArrayList<>();
            if (ids != null) {
                for (String id : ids) {
                    hidden.add(Long.parseLong(id));
                }
            }
            return hidden;
        }
    }
}
