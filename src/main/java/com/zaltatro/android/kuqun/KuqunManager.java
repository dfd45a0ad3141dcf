package com.zaltatro.android.kuqun;

/**
 * Holds the UI side's state of the kuqun (group chat) room the user is in: its id, name, link
 * and image. The main screen copies it into the playback service; the widget and the player page
 * read it to show the room instead of the song.
 */
public class KuqunManager {

    private static volatile KuqunManager instance;

    private int kuqunId;
    private String kuqunName;
    private String kuqunUrl;
    private String kuqunImageUrl;
    private boolean inRoom;
    private boolean active;

    public static KuqunManager getInstance() {
        if (instance == null) {
            synchronized (KuqunManager.class) {
                if (instance == null) {
                    instance = new KuqunManager();
                }
            }
        }
        return instance;
    }

    /** In a kuqun: inside its room, or with the kuqun still active behind other pages. */
    public boolean isInKuqun() {
        return inRoom || active;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public boolean isKuqunActive() {
        return active;
    }

    public int getKuqunId() {
        return kuqunId;
    }

    public String getKuqunName() {
        return kuqunName;
    }

    public String getKuqunUrl() {
        return kuqunUrl;
    }

    public String getKuqunImageUrl() {
        return kuqunImageUrl;
    }
}
