/*
 * Stand-in for the short video ad server that P4's player page asks: the ad videos placed among a
 * song's short videos, by song (mixsongid), from the data held below. Replies are
 * {"status":1,"data":[...]}; a song with no ads gets an empty list. Also a song's time slices
 * (/v2/audio/slice/list), cut from its length in the held slice length.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class P4Endpoints implements StubServer.Endpoints {

    /** mixsongid, slice_id, video_id, type. */
    private static final Object[][] SLICE_ADS = {
            {"3001", "s1", "ad-3001-1", 3},
            {"3001", "s3", "ad-3001-2", 3},
    };

    @Override
    public void register(StubServer server) {
        server.handle("/v1/ad/slice/list", req -> StubServer.Response.json(sliceAds(req.query.get("mixsongid")).toString()));
        server.handle("/v2/audio/slice/list/", req -> StubServer.Response.json(slices(req.query.get("timelength_128")).toString()));
    }

    /** Seconds a slice lasts. */
    private static final int SLICE_SECONDS = 30;

    /** The song's length (ms) in slices of SLICE_SECONDS; an unknown length gets no slices. */
    private static JsonObject slices(String timeLengthMs) {
        long ms = timeLengthMs == null || timeLengthMs.isEmpty() ? 0 : Long.parseLong(timeLengthMs);
        float seconds = ms / 1000f;
        JsonArray list = new JsonArray();
        for (int i = 0; i * SLICE_SECONDS < seconds; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("slice_id", "slice-" + (i + 1));
            item.addProperty("slice_num", i + 1);
            item.addProperty("slice_start", i * SLICE_SECONDS);
            item.addProperty("slice_end", Math.min((i + 1) * SLICE_SECONDS, seconds));
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("timelength", seconds);
        reply.add("data", list);
        return reply;
    }

    private static JsonObject sliceAds(String mixId) {
        JsonArray list = new JsonArray();
        for (Object[] ad : SLICE_ADS) {
            if (ad[0].equals(mixId)) {
                JsonObject item = new JsonObject();
                item.addProperty("slice_id", (String) ad[1]);
                item.addProperty("video_id", (String) ad[2]);
                item.addProperty("type", (Integer) ad[3]);
                list.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.add("data", list);
        return reply;
    }
}
