/*
 * Reads a singer's programs answer into a ProgramResult, using Gson to turn each entry of
 * data.info into a SingerProgram.
 */
package com.zaltatro.framework.netmusic.bills.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltatro.framework.netmusic.bills.entity.SingerProgram;

/** The answer of a singer's programs: {"status":1,"data":{"total":n,"info":[program...]}}. */
public class ProgramResponse {

    public static class Parser {
        /** Fills result from json; an answer that can't be read leaves it unsuccessful. */
        public static void parse(String json, SingerProgramProtocol.ProgramResult result) {
            try {
                // A missing key, a wrong type or bad json throws a RuntimeException that the catch
                // below takes. Programs added before the failure stay in the list.
                JsonObject root = JsonParser.parseString(json).getAsJsonObject();
                JsonObject data = root.getAsJsonObject("data");
                Gson gson = new Gson();
                for (JsonElement item : data.getAsJsonArray("info")) {
                    result.programs.add(gson.fromJson(item, SingerProgram.class));
                }
                // total is set after the list and success after total, so a failure midway leaves
                // success false; a status other than 1 also gives false.
                result.total = data.get("total").getAsInt();
                result.success = root.get("status").getAsInt() == 1;
                // The raw answer is kept only when the whole parse got through, whatever the
                // status was.
                result.json = json;
            } catch (RuntimeException e) {
                result.success = false;
            }
        }
    }
}
