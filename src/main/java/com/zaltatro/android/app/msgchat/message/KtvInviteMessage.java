package com.zaltatro.android.app.msgchat.message;

import org.json.JSONObject;

/**
 * A karaoke invitation and its answers: the song ("songname", "singername"), the singer of the work made of it
 * ("opussingername"), the gift that comes with the invitation ("giftname"), a refusal's reason ("refusereason") and
 * whether the card shows its bottom line ("bottomflag" 1).
 */
public class KtvInviteMessage {
    private final Info info;

    public KtvInviteMessage(String json) {
        JSONObject body = parse(json);
        info = new Info();
        info.songName = body.optString("songname");
        info.singerName = body.optString("singername");
        info.opusSingerName = body.optString("opussingername");
        info.giftName = body.optString("giftname");
        info.refuseReason = body.optString("refusereason");
        info.bottomFlag = body.optInt("bottomflag");
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public Info getInfo() {
        return info;
    }

    public static class Info {
        public String songName;
        public String singerName;
        public String opusSingerName;
        public String giftName;
        public String refuseReason;
        public int bottomFlag;
    }
}
